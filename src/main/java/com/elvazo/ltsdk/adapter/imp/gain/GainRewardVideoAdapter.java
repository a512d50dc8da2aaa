/*
 * An AdGain reward video in the form of the gt adapters: loadAd checks the slot and starts a
 * RewardVideoAd whose results go to RewardVideoLoadListener; showAdOnMainThread shows it on the
 * Activity.
 */
package com.elvazo.ltsdk.adapter.imp.gain;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.gt.api.AdRequest;
import com.elvazo.ltsdk.gt.api.RewardVideoAd;

import java.util.HashMap;

/**
 * Readiness combines a held rewardVideoAd with that ad's own isReady; isExpired and isDestroy are
 * simply its negation.
 */
public final class GainRewardVideoAdapter extends BaseRewardVideoAdapter {
    public RewardVideoAd rewardVideoAd;

    public GainRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String adm) {
    }

    @Override
    public void reportBiddingLoss(double price, String reason) {
    }

    @Override
    public void reportBiddingSuccess(double price, double originBid) {
    }

    @Override
    public void destroy() {
        // After destroyAd the field is nulled, so isReady turns false and a later show fails.
        if (rewardVideoAd != null) {
            rewardVideoAd.destroyAd();
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // A RewardVideoAd exists as soon as loadAd creates it, so the ad's own isReady decides
        // whether it has finished loading.
        return rewardVideoAd != null && rewardVideoAd.isReady();
    }

    @Override
    public boolean isExpired() {
        // An ad that is still loading counts as expired and destroyed, because both checks only
        // negate isReady.
        return !isReady();
    }

    @Override
    public boolean isDestroy() {
        return !isReady();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // A missing network ad id fails the load with code 0 before any request is built.
        if (slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // Mute is true when configModel is null, otherwise it follows the media site's mute flag.
        // For example, a null config gives a muted video, and a config with isMute false gives
        // sound.
        AdRequest request = new AdRequest.Builder()
                .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setExtOption(new HashMap<>())
                .build();
        // The field is assigned before loadAd, so the listener can read rewardVideoAd.getEcpm()
        // when the load completes.
        rewardVideoAd = new RewardVideoAd(request, new RewardVideoLoadListener(this));
        rewardVideoAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // A null Activity or an ad that is not ready fails the show with code 0 and no call to the
        // SDK.
        if (activity == null || !isReady()) {
            callShowFail(0, "渲染失败");
            return;
        }
        rewardVideoAd.showAd(activity);
    }
}
