/*
 * Adapts one network's splash ad to the SDK's base splash adapter. loadAd builds an AdCode sized
 * to the full screen and hands a SplashLoadCallback to the network's native loader. That callback
 * stores the loaded ad in splashAd, and every state check here reads only that field and its
 * isValid flag. showAdOnMainThread checks the container and the ad, attaches a
 * SplashInteractionCallback, and then shows the ad inside the given ViewGroup. Bidding is client
 * side, and the bid callbacks do nothing.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.zl.adsdk.AdSdk;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLSplash;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.AdCode;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;
import com.elvazo.ltsdk.utils.AppContextHolder;

public final class SplashAdapter extends BaseSplashAdapter {
    /**
     * Set by SplashLoadCallback on a successful load and read by every other method here.
     */
    public LTMBZLSplash splashAd;

    public SplashAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public final void destroy() {
        if (splashAd != null) {
            try {
                // Exceptions from the network's destroy are swallowed, and the field is kept, so
                // isReady then depends only on isValid.
                splashAd.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final boolean isDestroy() {
        // isDestroy and isExpired share the same test, so an invalid ad counts as both.
        return splashAd == null || !splashAd.isValid();
    }

    @Override
    public final boolean isExpired() {
        return splashAd == null || !splashAd.isValid();
    }

    @Override
    public final boolean isReady() {
        return !(splashAd == null) && splashAd.isValid();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        if (!(context == null) && !(slot == null)) {
            LTMBZLAdNative adNative = AdSdk.getAdManager().createAdNative(context);
            // The accepted image size is the full display: for a 1080x2400 screen the AdCode gets
            // width 1080 and height 2400. Mute defaults to true when configModel is null.
            AdCode adCode = new AdCode.Builder()
                    .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                    .setMute(configModel == null || configModel.getMediaSiteBean().isMute())
                    .setImgAcceptedSize(AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels, AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels)
                    .build();
            adNative.loadSplashAd(adCode, new SplashLoadCallback(this));
        } else {
            onLoadFail(0, "load fail, context = null or slot = null");
        }
    }

    @Override
    public final void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public final void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            notifyRenderFail(0, "ad container is null");
            return;
        }

        // The ad is checked after the container, so a null container is reported first even when
        // no ad has loaded.
        if (splashAd == null || !splashAd.isValid()) {
            notifyRenderFail(0, "splash ad is null or ");
            return;
        }

        // The interaction listener is set before showAd so that click, exposure and close events
        // are forwarded.
        splashAd.setAdInteractionListener(new SplashInteractionCallback(this));
        splashAd.showAd(viewGroup);
    }

    @Override
    public final void setBidToken(String bidToken) {
    }
}
