/* Stand-in for the BeiYe network SDK's reward result. */
package com.elvazo.ltsdk.core.by.core.rewardvideo;

public class LTAdRewardResult {
    public boolean rewarded;
    public boolean videoComplete;
}
