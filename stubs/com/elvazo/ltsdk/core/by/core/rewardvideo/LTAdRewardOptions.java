/* Stand-in for the BeiYe network SDK's reward options. */
package com.elvazo.ltsdk.core.by.core.rewardvideo;

public class LTAdRewardOptions {
}
