/*
 * Wraps LTAdRewardedVideoAd as a client-bidding reward video adapter. Loading builds a slot config
 * from the slot's media network id and attaches a RewardVideoAdListener. showAdOnMainThread only
 * stores the activity and sends the win price. The listener then reads the public rewardVideoAd
 * and activity fields to call showAd once rendering succeeds.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.cache.log.AppLog;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.reward.LTAdRewardedVideoAd;

/**
 * 1、先加载
 * 2、展示时上报竞胜，渲染成功回调中再调用 show 方法
 */
public final class RewardVideoAdapter extends BaseRewardVideoAdapter {
    /**
     * Public so RewardVideoAdListener can call showAd on it; cleared by destroy.
     */
    public LTAdRewardedVideoAd rewardVideoAd;
    /**
     * Set by showAdOnMainThread and read by the listener's render callback as the screen to show
     * on.
     */
    public Activity activity;
    /**
     * Filled by reportBiddingSuccess and sent with notifyWinPrice; 0.0 if no success was reported
     * before showing.
     */
    public double bidPrice;

    public RewardVideoAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, configModel, concatListBean);
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String token) {
    }

    /**
     * isReady is the exact negation of isDestroy and isExpired, so an ad is always either usable
     * or counted as gone.
     */
    @Override
    public boolean isReady() {
        return rewardVideoAd != null && rewardVideoAd.isAdValid();
    }

    @Override
    public boolean isDestroy() {
        return rewardVideoAd == null || !rewardVideoAd.isAdValid();
    }

    @Override
    public boolean isExpired() {
        return rewardVideoAd == null || !rewardVideoAd.isAdValid();
    }

    @Override
    public void reportBiddingLoss(double lossPrice, String reason) {

    }

    @Override
    public void reportBiddingSuccess(double price, double secondPrice) {
        this.bidPrice = price;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The base load runs first; the null checks then cover the context, the slot, the builder
        // and the media id in turn.
        if (context == null || slot == null) {
            callLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        if (slot.getBuilder() == null || slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        LTAdSlotConfig slotConfig = new LTAdSlotConfig.Builder()
                .setSlotID(slot.getBuilder().getMediaNetworkAdId())
                .setTolerateTime(5)
                .build();
        // A fresh ad object replaces any earlier one on each load.
        rewardVideoAd = new LTAdRewardedVideoAd(context, slotConfig);
        rewardVideoAd.setVlionRewardVideoListener(new RewardVideoAdListener(this));
        rewardVideoAd.loadAd();
    }

    /**
     * An invalid or missing ad fails at once, before the activity is stored or any win is
     * reported.
     */
    @Override
    public void showAdOnMainThread(Activity activity) {
        if (activity == null) {
            callShowFail(0, "activity is null");
            return;
        }
        if (rewardVideoAd == null || !rewardVideoAd.isAdValid()) {
            callShowFail(0, "reward video ad is null or invalid");
            return;
        }
        try {
            // 实际展示在渲染成功回调中进行
            this.activity=activity;
            if (rewardVideoAd!=null){
                AppLog.log("上报竞胜");
                rewardVideoAd.notifyWinPrice(bidPrice, LTAdBidderSource.OtherReason);
            }
        } catch (Exception exception) {
            callShowFail(0, "show error: " + exception.getMessage());
        }
    }

    /**
     * Teardown errors from the network are ignored so the field is always cleared; calling this
     * twice is harmless.
     */
    @Override
    public void destroy() {
        if (rewardVideoAd == null) {
            return;
        }
        try {
            rewardVideoAd.destroy();
        } catch (Exception e) {
        }
        rewardVideoAd = null;
    }
}
