/*
 * Shows a FanWei banner in the host's container.
 * It loads one Ptg ad for the slot's network ad id, in the form of imp.splash.SplashAdapter:
 * the loaded ad is kept and its eCPM reported, an error fails the load, and show hands the ad
 * the container with FanWeiAdListener attached.
 */
package com.elvazo.ltsdk.adapter.imp.fanwei;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.fy.adsdk.lib.PtgAdSdk;
import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdError;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdSlot;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.PtgAdLoadType;
import com.elvazo.ltsdk.core.fy.adsdk.lib.provider.PtgAdNative;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Holds at most one loaded Ptg ad in ptgAd. loadAd fills it, showAdOnMainThread uses it, destroy
 * clears it, and the ready, expired and destroyed checks all read it.
 */
public final class FanWeiBannerAdapter extends AbstractBannerAdapter {
    /**
     * Set only after a non-null ad arrives in onAdLoad, so it is null before a load, after a
     * failed load and after destroy.
     */
    public PtgAd ptgAd;

    public FanWeiBannerAdapter(Context context, LTAdSlot slot, ConfigModel config, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, config, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Muting is on by default when there is no config model. For example, a null configModel
        // gives setPlayMuted(true), and a model whose site bean returns isMute() false gives
        // false. The accepted size is the slot builder's width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setPtgSlotId(slot.getBuilder().getMediaNetworkAdId())
                .setPlayMuted(configModel == null || configModel.getMediaSiteBean().isMute())
                .setExpressViewAcceptedDpSize(slot.getBuilder().getWidth(), slot.getBuilder().getHeight())
                .setAdLoadType(PtgAdLoadType.UNKNOWN)
                .build();
        // The outcome is reported only from these two callbacks, never from loadAd itself.
        PtgAdSdk.get().loadBannerAd(context, adSlot, new PtgAdNative.AdListener() {
            @Override
            public void onError(AdError error) {
                // The SDK's own error code and message are passed on as they are.
                callLoadFail(error.getErrorCode(), error.getMessage());
            }

            @Override
            public void onAdLoad(PtgAd ad) {
                // A null ad that comes without an error still counts as a failed load and is
                // reported with code 0.
                if (ad == null) {
                    callLoadFail(0, "广告加载失败，ad obj = null");
                    return;
                }
                ptgAd = ad;
                // The ad is stored before success is reported, so isReady already sees it when the
                // success listeners react.
                callLoadSuccess(ad.getEcpm(), "");
            }
        });
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        // A missing ad, an ad that is no longer ready or a null container each ends in a show
        // failure with code 0, and nothing is shown.
        if (ptgAd == null || !ptgAd.isReady() || container == null) {
            callShowFail(0, "广告对象为空，渲染失败");
            return;
        }
        // The listener is attached before showAd so that the show, click and close events raised
        // by the display reach this adapter.
        ptgAd.setAdInteractionListener(new FanWeiAdListener(this));
        ptgAd.showAd(container);
    }

    @Override
    public boolean isReady() {
        return ptgAd != null && ptgAd.isReady();
    }

    @Override
    public boolean isExpired() {
        return ptgAd == null || !ptgAd.isReady();
    }

    @Override
    public boolean isDestroy() {
        // Uses the same test as isExpired, so an ad that is loaded but no longer ready also counts
        // as destroyed.
        return ptgAd == null || !ptgAd.isReady();
    }

    @Override
    public void destroy() {
        if (ptgAd != null) {
            ptgAd.destroy();
        }
        // The field is cleared even when it is already null, so destroy can be called more than
        // once.
        ptgAd = null;
    }

    @Override
    public boolean isClientBidding() {
        // The price comes from the client: it is the eCPM reported at load. The token and the win
        // and loss reports below are accepted but do nothing.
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
}
