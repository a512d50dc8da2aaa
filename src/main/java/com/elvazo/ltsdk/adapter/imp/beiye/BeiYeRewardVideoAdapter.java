/*
 * Adapts the BeiYe reward video, in the form of the splash3 adapters: loadAd builds a
 * RewardVideoAdImpl for the slot's media network ad id with a BeiYeRewardVideoCallback and loads
 * it; success is reported once the video is cached. showAdOnMainThread shows it from the activity.
 * The state checks come from the ad and its model; destroy drops the ad.
 */
package com.elvazo.ltsdk.adapter.imp.beiye;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardVideoAdImpl;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BeiYeRewardVideoAdapter extends BaseRewardVideoAdapter {

    public RewardVideoAdImpl rewardVideoAd;

    public BeiYeRewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (context == null || slot == null) {
            callLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        rewardVideoAd = new RewardVideoAdImpl(context, slot.getBuilder().getMediaNetworkAdId(), new BeiYeRewardVideoCallback(this));
        rewardVideoAd.loadAD();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        if (activity == null) {
            callShowFail(0, "activity is null");
            return;
        }
        if (!isReady()) {
            callShowFail(0, "reward video ad is null or invalid");
            return;
        }
        rewardVideoAd.showAd(activity);
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public boolean isDestroy() {
        return rewardVideoAd == null;
    }

    @Override
    public boolean isExpired() {
        return !isReady();
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null && rewardVideoAd.getModel() != null;
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public void setBidToken(String bidToken) {
    }
}
