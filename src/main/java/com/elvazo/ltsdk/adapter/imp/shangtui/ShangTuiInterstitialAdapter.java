/*
 * Loads a ShangTui interstitial through LtmbSdk and shows it on an Activity, in the form of the ad
 * package's reward video adapter: ShangTuiInterstitialListener stores the loaded TemplateAd in ad
 * and reports success, priced from its ECPM, once resources are ready.
 */
package com.elvazo.ltsdk.adapter.imp.shangtui;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.sdk.AdLoadParams;
import com.elvazo.ltsdk.core.kat.sdk.LtmbSdk;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class ShangTuiInterstitialAdapter extends InterstitialAd {

    /**
     * ShangTuiInterstitialListener.onAdLoaded sets it and destroy clears it. Every readiness check
     * goes through its controller proxy.
     */
    public TemplateAd ad;

    public ShangTuiInterstitialAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    @Override
    public boolean isExpired() {
        // An ad that is missing, or whose controller is not ready, counts as expired. So a stored
        // ad whose resources are not ready counts as expired too.
        return !isReady();
    }

    @Override
    public boolean isReady() {
        return ad != null && ad.getAdControllerProxy().isReady();
    }

    @Override
    public boolean isDestroy() {
        // Unlike isExpired, this counts only a missing ad as destroyed.
        return ad == null;
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String content) {
    }

    @Override
    public void reportBiddingSuccess(double realCPM, double secondCPM) {
    }

    @Override
    public void reportBiddingLoss(double winCPM, String lossReason) {
    }

    @Override
    public void destroy() {
        if (ad != null) {
            // The ad is closed through its controller before the field is cleared. After that,
            // isReady is false and isDestroy is true.
            ad.getAdControllerProxy().closeAd();
            ad = null;
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // A missing network ad id fails with code 0 before anything reaches LtmbSdk.
        if (slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // The cast narrows the slot timeout to an int. Mute is on when there is no config model;
        // otherwise it follows the media site's setting.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slot.getBuilder().getMediaNetworkAdId())
                .setLoadTimeOut((int) slot.getBuilder().getTimeout())
                .setMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .build();
        // The result comes back later through the listener. It stores the ad, then reports success
        // only when the resources are ready.
        LtmbSdk.getInstance().loadInterstitialAd(context, adLoadParams, new ShangTuiInterstitialListener(this));
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        // A missing ad, a controller that is not ready, or a null Activity all fail the show with
        // code 0.
        if (!isReady() || activity == null) {
            callShowFail(0, "广告未就绪，展示失败");
            return;
        }
        ad.getAdControllerProxy().showAd(activity);
    }
}
