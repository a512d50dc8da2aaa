/*
 * Adapts a splash ad from the gt API. loadAd checks the slot, builds a screen-sized request and
 * creates a SplashAd with GtSplashLoadListener. showAdOnMainThread hands the parent view to that
 * ad. Readiness, expiry and destruction derive from splashAd and its isReady flag, and the bidding
 * hooks do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.gt.api.AdRequest;
import com.elvazo.ltsdk.gt.api.SplashAd;
import com.elvazo.ltsdk.utils.AppContextHolder;

import java.util.HashMap;

/**
 * SplashAd开屏适配器
 */
public final class GtSplashAdapter extends BaseSplashAdapter {
    /**
     * Assigned when the load starts, not when it succeeds, so a non-null value does not mean an ad
     * is loaded; isReady adds the SDK's own check.
     */
    public SplashAd splashAd;

    public GtSplashAdapter(Context context, LTAdSlot slot, ConfigModel config, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, config, bean);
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
        if (splashAd != null) {
            // The field is not cleared, so isReady afterwards depends on the SDK object's own
            // state.
            splashAd.destroyAd();
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public boolean isExpired() {
        return splashAd == null || !splashAd.isReady();
    }

    @Override
    public boolean isDestroy() {
        return splashAd == null || !splashAd.isReady();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (slot == null) {
            // Validation failures go through onLoadFail with code 0.
            onLoadFail(0, "slot obj = null");
            return;
        }
        if (slot.getBuilder() == null) {
            onLoadFail(0, "slot.build obj = null");
            return;
        }
        if (slot.getBuilder().getMediaNetworkAdId() == null) {
            onLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // 开屏尺寸取全局上下文的屏幕像素
        AdRequest request = new AdRequest.Builder()
                .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setWidth(AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels)
                .setHeight(AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels)
                .setExtOption(new HashMap<>())
                .build();
        // The request asks for the screen size in pixels, not dp; on a 1080 by 2400 pixel screen
        // it asks for 1080 by 2400.
        splashAd = new SplashAd(request, new GtSplashLoadListener(this), 5000L);
        splashAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup parentView) {
        // Only null checks guard the show; isReady is not consulted here. On failure, a render
        // failure and then a dismissal are reported.
        if (splashAd == null
                || parentView == null) {
            notifyRenderFail(0, "广告对象为空，渲染失败");
            notifyClosed();
            return;
        }
        splashAd.showAd(parentView);
    }

}
