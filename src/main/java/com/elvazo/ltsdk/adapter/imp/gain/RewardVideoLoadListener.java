/*
 * Forwards the AdGain reward video's events to GainRewardVideoAdapter: a load is priced from the
 * ad's ECPM; show, click, reward and close reach the host.
 */
package com.elvazo.ltsdk.adapter.imp.gain;

import com.elvazo.ltsdk.gt.api.RewardVideoAd;

public final class RewardVideoLoadListener implements RewardVideoAd.Listener {
    public final GainRewardVideoAdapter adapter;

    public RewardVideoLoadListener(GainRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        adapter.callLoadSuccess(adapter.rewardVideoAd.getEcpm(), "");
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        adapter.callLoadFail(code, msg);
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClick() {
        adapter.callAdClick();
    }

    @Override
    public void onReward() {
        adapter.callRewardVerify();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }
}
