/*
 * Adapts an interstitial ad for the base interstitial adapter. loadAd validates the context and
 * slot, resolves an Activity, builds a slot config from the media network ad id and starts loading
 * with an InterstitialAdListener that reports back to this adapter. reportBiddingSuccess stores
 * the winning price in bidPrice. showAdOnMainThread later checks the ad and passes that price to
 * notifyWinPrice. Readiness, expiry and destroyed state all come from whether interstitialAd is
 * non-null and isAdValid.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.interstitial.LTAdInterstitialAd;

public final class InterstitialAdapter extends InterstitialAd {

    public LTAdInterstitialAd interstitialAd;

    public Activity activity;

    /**
     * Stays 0.0 until reportBiddingSuccess runs, so a show before any bidding result passes zero
     * as the win price.
     */
    public double bidPrice;

    public InterstitialAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, configModel, concatListBean);
    }

    @Override
    public final void destroy() {
        if (interstitialAd == null) return;
        try {
            interstitialAd.destroy();
        } catch (Exception ignored) {
        }
        // Clearing the reference makes isDestroy and isExpired true and isReady false from now on,
        // even if destroy threw.
        interstitialAd = null;
    }

    @Override
    public final boolean isDestroy() {
        return interstitialAd == null || !interstitialAd.isAdValid();
    }

    @Override
    public final boolean isExpired() {
        return interstitialAd == null || !interstitialAd.isAdValid();
    }

    @Override
    public final boolean isReady() {
        return interstitialAd != null && interstitialAd.isAdValid();
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // 检查基础参数
        if (context == null || slot == null) {
            callLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        // The mediaId check runs before the activity lookup, so a missing id is reported even when
        // no activity is available.
        if (slot.getBuilder() == null || slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        // 检查上下文
        Activity activity;
        // Uses the given context when it is an Activity, otherwise the tracked current activity;
        // with neither, the load is reported as failed.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            if (ActivityTracker.getCurrentActivity() == null) {
                callLoadFail(0, "error context not activity.");
                return;
            }
            activity = ActivityTracker.getCurrentActivity();
        }
        // 构建配置
        final LTAdSlotConfig adSlot = new LTAdSlotConfig.Builder()
                .setSlotID(slot.getBuilder().getMediaNetworkAdId())
                .setTolerateTime(5f)
                .build();
        // 初始化广告
        interstitialAd = new LTAdInterstitialAd(activity, adSlot);
        // 设置加载监听
        interstitialAd.setVlionInterstitialListener(new InterstitialAdListener(this));
        // 开始加载广告
        interstitialAd.loadAd();
    }

    @Override
    public final void reportBiddingSuccess(double price, double secondPrice) {
        this.bidPrice = price;
    }

    @Override
    public final void reportBiddingLoss(double price, String reason) {

    }

    @Override
    public final void setBidToken(String s) {

    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // 检查基础参数
        if (activity == null) {
            callShowFail(0, "activity is null");
            return;
        }
        // The ad must still be valid at show time; a load that has expired since is reported as a
        // show error.
        if (interstitialAd == null || !interstitialAd.isAdValid()) {
            callShowFail(0, "interstitial ad is null or invalid");
            return;
        }
        this.activity = activity;
        try {
            // Exceptions from reporting the win price become a show error instead of escaping this
            // main-thread call.
            if (interstitialAd != null) interstitialAd.notifyWinPrice(bidPrice, LTAdBidderSource.OtherReason);
        } catch (final Exception e) {
            callShowFail(0, "show error: " + e.getMessage());
        }
    }
}
