/*
 * Forwards the BeiYe reward video's events to BeiYeRewardVideoAdapter. As for the splash, success
 * is reported only once the video is cached, at the ad's eCPM; no ad is the load failure; exposure,
 * click, reward and close are the display events.
 */
package com.elvazo.ltsdk.adapter.imp.beiye;

import com.elvazo.ltsdk.core.by.core.rewardvideo.LTAdRewardResult;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardVideoADListener;
import com.elvazo.ltsdk.core.by.util.ADError;

public final class BeiYeRewardVideoCallback implements RewardVideoADListener {
    public final BeiYeRewardVideoAdapter adapter;

    public BeiYeRewardVideoCallback(BeiYeRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADLoad() {
    }

    @Override
    public void onVideoCached() {
        adapter.callLoadSuccess(adapter.rewardVideoAd.getEcpm(), "");
    }

    @Override
    public void onNoAD(ADError error) {
        adapter.callLoadFail(error == null ? 0 : error.code, error == null ? "load fail" : error.msg);
    }

    @Override
    public void onADExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onADClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onReward(LTAdRewardResult result) {
        adapter.callRewardVerify();
    }

    @Override
    public void onADClosed() {
        adapter.callAdClose();
    }
}
