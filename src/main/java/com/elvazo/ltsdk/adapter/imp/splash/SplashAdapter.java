/*
 * Wraps one splash ad of the Ptg SDK for the shared splash pipeline. loadAd sends a request whose
 * result arrives in SplashLoadListener, which stores the ad in splashAd and reports its eCPM.
 * showAdOnMainThread attaches SplashInteractionListener2 before displaying the ad. Readiness,
 * expiry and destruction are all derived from splashAd and its isReady flag, and the bidding hooks
 * do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.fy.adsdk.lib.PtgAdSdk;
import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgSplashAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdSlot;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.PtgAdLoadType;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * PtgSplashAd开屏适配器
 */
public final class SplashAdapter extends BaseSplashAdapter {
    /**
     * Null until a load succeeds; SplashLoadListener sets it and this class never clears it, so
     * after destroy the checks below depend on the SDK's isReady.
     */
    public PtgSplashAd splashAd;

    public SplashAdapter(Context context, LTAdSlot slot, ConfigModel config, Config.MediaSiteBean.ConcatListBean bean) {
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
            splashAd.destroy();
        }
    }

    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public boolean isExpired() {
        // Uses the same test as isDestroy: no ad, or an ad that is no longer ready, counts as both
        // expired and destroyed.
        return splashAd == null || !splashAd.isReady();
    }

    @Override
    public boolean isDestroy() {
        return splashAd == null || !splashAd.isReady();
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The request is muted when no config model exists; otherwise the site's mute flag
        // decides.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(slot.getBuilder().getMediaNetworkAdId())
                .setPlayMuted(configModel == null || configModel.getMediaSiteBean().isMute())
                .setExpressViewAcceptedDpSize(slot.getBuilder().getWidth(), slot.getBuilder().getHeight())
                .setAdLoadType(PtgAdLoadType.UNKNOWN)
                .build();
        PtgAdSdk.get().loadSplashAd(context, adSlot, new SplashLoadListener(this));
    }

    @Override
    public void showAdOnMainThread(ViewGroup parentView) {
        // Any missing piece reports a render failure with code 0 and then a dismissal, the same
        // pair that the render-error callback sends.
        if (splashAd == null || !splashAd.isReady() || parentView == null) {
            notifyRenderFail(0, "广告对象为空，渲染失败");
            notifyClosed();
            return;
        }
        splashAd.setSplashInteractionListener(new SplashInteractionListener2(this));
        splashAd.showAd(parentView);
    }

}
