/*
 * Forwards the events of a shown reward video to its RewardVideoAdapter: exposure, click, the
 * reward and close.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.reward.RewardInteractionListener;

import java.util.Map;

public final class RewardInteractionCallback implements RewardInteractionListener {
    public final RewardVideoAdapter adapter;

    public RewardInteractionCallback(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onReward(Map<String, Object> rewardInfo) {
        adapter.callRewardVerify();
    }

    @Override
    public void onAdClosed() {
        adapter.callAdClose();
    }
}
