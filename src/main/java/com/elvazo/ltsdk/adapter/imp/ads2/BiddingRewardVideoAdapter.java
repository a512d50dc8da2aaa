/*
 * Requests a reward video ad from the SYAdSdk ad manager and lets RewardLoadListener store it in
 * rewardAd and report its eCPM. Showing attaches RewardInteractionListener2 and then plays the ad
 * in the given Activity. Readiness, expiry and destroyed state are all derived from whether
 * rewardAd exists and is still valid in the SDK. The adapter is marked as client bidding, and its
 * bidding hooks do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltadsdk.SYAdSdk;
import com.elvazo.ltadsdk.api.SYAdLoadParams;
import com.elvazo.ltadsdk.api.ad.SYRewardVideoAd;
import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Ads2 realizes incentive video C2S bidding
 */
public final class BiddingRewardVideoAdapter extends BaseRewardVideoAdapter {

    public SYRewardVideoAd rewardAd;


    public BiddingRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    //region BaseRewardVideoAdapter implementation

    @Override
    public void loadAd() {
        super.loadAd();
        // The video is muted when there is no model; otherwise the media site's isMute() decides,
        // and the slot id comes from the slot builder's network ad id.
        SYAdLoadParams adLoadParams = new SYAdLoadParams.Builder()
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setSlotId(slot.getBuilder().getMediaNetworkAdId())
                .build();
        SYAdSdk.getAdManger().loadRewardAd(adLoadParams, new RewardLoadListener(this));
    }


    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    @Override
    public void showAdOnMainThread(Activity activity) {
        if (rewardAd == null || activity == null) {
            callShowFail(0, "ad is null or activity is null from " + slot.getBuilder().getMediaNetworkAdId());
            return;
        }
        // The listener is attached before show() so that the first show event already reaches the
        // adapter.
        rewardAd.setAdInteractionListener(new RewardInteractionListener2(this));
        rewardAd.show(activity);
    }

    @Override
    public boolean isReady() {
        return rewardAd != null && rewardAd.isValid();
    }

    @Override
    public void destroy() {
        // The reference is kept after destroy, so isDestroy() and isExpired() then depend on the
        // SDK reporting the ad as invalid.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public boolean isDestroy() {
        // Destroyed and expired share one test: the ad is missing or no longer valid.
        return rewardAd == null || !rewardAd.isValid();
    }

    @Override
    public boolean isExpired() {
        return rewardAd == null || !rewardAd.isValid();
    }
    //endregion

    //region Client bidding

    @Override
    public boolean isClientBidding() {
        // Client-side bidding is reported, and the token and the win or loss notifications are
        // accepted but ignored.
        return true;
    }

    @Override
    public void setBidToken(String token) {
        // no-op
    }

    @Override
    public void reportBiddingSuccess(double winPrice, double secPrice) {
        // no-op
    }

    @Override
    public void reportBiddingLoss(double winPrice, String loseReason) {
        // no-op
    }
    //endregion
}
