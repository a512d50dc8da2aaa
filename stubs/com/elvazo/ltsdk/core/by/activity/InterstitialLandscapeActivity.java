/* Stand-in for the BeiYe network SDK's InterstitialLandscapeActivity. */
package com.elvazo.ltsdk.core.by.activity;

public class InterstitialLandscapeActivity extends BaseInterstitialActivity {
}
