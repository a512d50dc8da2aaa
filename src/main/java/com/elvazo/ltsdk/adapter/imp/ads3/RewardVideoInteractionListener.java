/*
 * Relays rewarded video events to RewardVideoAdapter. Show, click and close map directly, and the
 * reward callback triggers callRewardVerify with its option argument ignored.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLRewardVideo;

/**
 * 描述: 激励广告 - 交互回调
 */
public final class RewardVideoInteractionListener implements LTMBZLRewardVideo.AdInteractionListener {

    public final RewardVideoAdapter adapter;

    public RewardVideoInteractionListener(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }

    /**
     * Video completion is not forwarded; the reward comes only from onReward.
     */
    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onReward(String option) {
        adapter.callRewardVerify();
    }
}
