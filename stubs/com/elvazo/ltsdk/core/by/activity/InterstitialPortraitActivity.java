/* Stand-in for the BeiYe network SDK's InterstitialPortraitActivity. */
package com.elvazo.ltsdk.core.by.activity;

public class InterstitialPortraitActivity extends BaseInterstitialActivity {
}
