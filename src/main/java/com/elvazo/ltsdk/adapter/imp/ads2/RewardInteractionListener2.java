/*
 * Forwards events from a reward video ad that is showing to BiddingRewardVideoAdapter: show,
 * click, reward and close go to the adapter's matching callbacks, and a playback error goes to
 * callShowFail with the SDK's code and message.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYRewardVideoAd;

public final class RewardInteractionListener2 implements SYRewardVideoAd.AdInteractionListener {

    public final BiddingRewardVideoAdapter adapter;

    public RewardInteractionListener2(BiddingRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardAdShow(SYRewardVideoAd rewardVideoAd) {
        adapter.callAdShow();
    }

    @Override
    public void onRewardAdClick(SYRewardVideoAd rewardVideoAd) {
        adapter.callAdClick();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError(SYRewardVideoAd rewardVideoAd, AdError error) {
        // A playback error does not close the ad here; the adapter learns of closing only through
        // onRewardAdClose.
        adapter.callShowFail(error.getCode(), error.getMessage());
    }

    @Override
    public void onRewardArrived(SYRewardVideoAd rewardVideoAd) {
        adapter.callRewardVerify();
    }

    @Override
    public void onRewardAdClose(SYRewardVideoAd rewardVideoAd) {
        adapter.callAdClose();
    }
}
