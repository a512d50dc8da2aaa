/*
 * Forwards reward video callbacks to the owning RewardVideoAdapter's notify methods. Showing
 * happens here, when rendering completes, using the activity the adapter stored in
 * showAdOnMainThread. A render failure is reported as a show failure.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.reward.LTAdRewardVideoListener;

public final class RewardVideoAdListener implements LTAdRewardVideoListener {
    private final RewardVideoAdapter rewardVideoAdapter;

    public RewardVideoAdListener(RewardVideoAdapter rewardVideoAdapter) {
        this.rewardVideoAdapter = rewardVideoAdapter;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        rewardVideoAdapter.callLoadSuccess(price, "");
    }

    @Override
    public void onAdRenderSuccess() {
        // If rendering completes before showAdOnMainThread has stored the activity, nothing is
        // shown here.
        if (rewardVideoAdapter.rewardVideoAd!=null&&rewardVideoAdapter.activity!=null){
            rewardVideoAdapter.rewardVideoAd.showAd(rewardVideoAdapter.activity);
        }
    }

    @Override
    public void onAdLoadFailure(LTAdAdError error) {
        // A null error still produces a failure report, using a fixed message.
        String errorInfo = "unknown error";
        if (error != null) {
            errorInfo = error.getFullErrorInfo();
        }
        rewardVideoAdapter.callLoadFail(0, errorInfo);
    }

    @Override
    public void onAdExposure() {
        rewardVideoAdapter.callAdShow();
    }

    @Override
    public void onAdClick() {
        rewardVideoAdapter.callAdClick();
    }

    @Override
    public void onAdReward() {
        // Reward delivery comes straight from the network's reward callback, not from video
        // completion, which is ignored below.
        rewardVideoAdapter.callRewardVerify();
    }

    @Override
    public void onAdClose() {
        rewardVideoAdapter.callAdClose();
    }

    @Override
    public void onAdVideoSkip() {
        rewardVideoAdapter.callAdSkip();
    }

    @Override
    public void onAdPlayFailure(LTAdAdError error) {
        rewardVideoAdapter.callShowFail(0, error != null ? error.getFullErrorInfo() : "unknown error");
    }
    @Override
    public void onAdShowFailure(LTAdAdError error) {
        rewardVideoAdapter.callShowFail(0, error != null ? error.getFullErrorInfo() : "unknown error");
    }

    @Override
    public void onAdRenderFailure(LTAdAdError error) {
        // Render failure follows the show's win notice, so it is a show failure, with its own
        // fallback message.
        String errorInfo = "render error";
        if (error != null) {
            errorInfo = error.getFullErrorInfo();
        }
        rewardVideoAdapter.callShowFail(0, errorInfo);
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoCompleted() {
    }
}
