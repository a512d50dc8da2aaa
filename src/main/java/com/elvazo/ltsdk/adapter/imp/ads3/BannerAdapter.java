/*
 * Loads and shows one banner ad for a slot. loadAd creates a native loader from the shared ad
 * manager, requests a banner with the slot's network ad id, and hands the result to a
 * BannerLoadListener. showAdOnMainThread later needs bannerAd to be set and valid; it attaches a
 * BannerAdListener and adds the banner view to the caller's container. Readiness, expiry and
 * destroyed state all come from whether bannerAd exists and is still valid.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.zl.adsdk.AdSdk;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLBanner;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.AdCode;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;
import com.elvazo.ltsdk.utils.AdViewUtils;

public final class BannerAdapter extends AbstractBannerAdapter {

    public LTMBZLBanner bannerAd;

    public BannerAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, model, concatListBean);
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // Both values are needed to build the loader and the ad code, so a missing one is reported
        // through callLoadFail instead of throwing.
        if (context == null || slot == null) {
            callLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        LTMBZLAdNative adNative = AdSdk.getAdManager().createAdNative(context);
        // Mute is true when there is no model; otherwise it follows the media site setting.
        adNative.loadBannerAd(new AdCode.Builder()
                .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                .setMute((configModel == null || configModel.getMediaSiteBean().isMute()))
                .build(), new BannerLoadListener(this));
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "viewGroup is null");
            return;
        }
        if (bannerAd == null || !bannerAd.isValid()) {
            callShowFail(0, "banner ad is null or invalid");
            return;
        }
        // The listener is attached before the view is fetched and added, so show, click and close
        // events reach this adapter.
        bannerAd.setAdInteractionListener(new BannerAdListener(this));
        View bannerView = bannerAd.getAdView();
        if (bannerView == null) {
            callShowFail(0, "banner ad view is null");
            return;
        }
        AdViewUtils.removeFromParent(bannerView);
        viewGroup.addView(bannerView);
    }

    @Override
    public void destroy() {
        // An exception from the ad's own destroy is swallowed, so teardown never throws. bannerAd
        // stays set, and the state checks then rely on its validity.
        if (bannerAd != null) {
            try {
                bannerAd.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean isDestroy() {
        return bannerAd == null || !bannerAd.isValid();
    }

    @Override
    public boolean isReady() {
        return bannerAd != null && bannerAd.isValid();
    }

    @Override
    public boolean isExpired() {
        return bannerAd == null || !bannerAd.isValid();
    }

    /**
     * Always true, so this ad source is treated as client-side bidding.
     */
    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void reportBiddingLoss(double lossEcpm, String reason) {

    }

    @Override
    public void reportBiddingSuccess(double ecpm, double priceLevelMax) {

    }

    @Override
    public void setBidToken(String bidToken) {

    }
}
