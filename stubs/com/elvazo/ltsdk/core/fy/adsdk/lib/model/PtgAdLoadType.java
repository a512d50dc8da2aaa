// Stand-in for the Ptg (FanWei) network SDK's kinds of ad load.
package com.elvazo.ltsdk.core.fy.adsdk.lib.model;

public enum PtgAdLoadType {
    UNKNOWN,
    REWARD_VIDEO
}
