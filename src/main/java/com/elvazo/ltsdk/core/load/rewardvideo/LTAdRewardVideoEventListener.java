/*
 * Reward video events: the common set plus the skip and the reward check, with extra data.
 */
package com.elvazo.ltsdk.core.load.rewardvideo;

import com.elvazo.ltsdk.core.load.slot.LTAdEventListener;

import java.util.Map;

public interface LTAdRewardVideoEventListener extends LTAdEventListener {

    void onSkip();

    void onRewardVerify(boolean verified, Map<String, Object> extra);
}
