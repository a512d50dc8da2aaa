/* Stand-in for the BeiYe network SDK's PortraitRewardActivity. */
package com.elvazo.ltsdk.core.by.activity;

public class PortraitRewardActivity extends BaseRewardActivity {
}
