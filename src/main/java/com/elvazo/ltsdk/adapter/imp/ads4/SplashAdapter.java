/*
 * Wraps LTAdSplashAd as a client-bidding splash adapter. Loading checks the context and slot, then
 * creates the ad with a SplashAdListener. Showing stores the container and sends the win price
 * from reportBiddingSuccess. The listener reads the public splashAd and container fields and calls
 * showAd once rendering succeeds.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.splash.LTAdSplashAd;

public final class SplashAdapter extends BaseSplashAdapter {
    /**
     * Public so SplashAdListener can reach it; cleared by destroy.
     */
    public LTAdSplashAd splashAd;
    public double bidPrice;
    /**
     * Set by showAdOnMainThread; the listener uses it both as the parent view and as the source of
     * the context.
     */
    public ViewGroup container;

    public SplashAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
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
     * isReady is the negation of isDestroy and isExpired; a missing ad counts as both destroyed
     * and expired.
     */
    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isAdValid();
    }

    @Override
    public boolean isDestroy() {
        return splashAd == null || !splashAd.isAdValid();
    }

    @Override
    public boolean isExpired() {
        return splashAd == null || !splashAd.isAdValid();
    }

    @Override
    public void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public void reportBiddingSuccess(double price, double secondPrice) {
        this.bidPrice = price;
    }

    /**
     * Checks run in order (context, slot, builder, media id), and each stops the load with a
     * single failure report.
     */
    @Override
    public void loadAd() {
        super.loadAd();
        if (context == null || slot == null) {
            onLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        if (slot.getBuilder() == null || slot.getBuilder().getMediaNetworkAdId() == null) {
            onLoadFail(0, "slot or mediaId is null");
            return;
        }
        LTAdSlotConfig slotConfig = new LTAdSlotConfig.Builder()
                .setSlotID(slot.getBuilder().getMediaNetworkAdId())
                .setTolerateTime(5)
                .build();
        // Each load replaces the previous ad object.
        splashAd = new LTAdSplashAd(context, slotConfig);
        splashAd.setVlionSplashListener(new SplashAdListener(this));
        splashAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        if (container == null) {
            notifyRenderFail(0, "ad container is null");
            return;
        }
        // The container is checked before the ad, so a null container is reported even when the ad
        // is also invalid.
        if (splashAd == null || !splashAd.isAdValid()) {
            notifyRenderFail(0, "splash ad is null or invalid");
            return;
        }
        try {
            // 实际展示在渲染成功回调中进行
            this.container=container;
            if (splashAd!=null){
                splashAd.notifyWinPrice(bidPrice, LTAdBidderSource.OtherReason);
            }
        } catch (Exception exception) {
            notifyRenderFail(0, "show error: " + exception.getMessage());
        }
    }

    /**
     * Network exceptions are swallowed so splashAd is always cleared; a second call returns at
     * once.
     */
    @Override
    public void destroy() {
        if (splashAd == null) {
            return;
        }
        try {
            splashAd.destroy();
        } catch (Exception e) {
        }
        splashAd = null;
    }
}
