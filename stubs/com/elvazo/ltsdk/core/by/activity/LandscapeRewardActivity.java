/* Stand-in for the BeiYe network SDK's LandscapeRewardActivity. */
package com.elvazo.ltsdk.core.by.activity;

public class LandscapeRewardActivity extends BaseRewardActivity {
}
