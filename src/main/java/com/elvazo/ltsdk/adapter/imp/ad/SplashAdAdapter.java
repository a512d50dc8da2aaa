/*
 * Loads a splash ad through LtmbSdk on the current top Activity and shows it in a host container.
 * SplashAdListener stores the loaded TemplateAd in ad and reports success when resources are
 * ready. Every show failure here is paired with a close event so the host can move on from the
 * splash.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.sdk.AdLoadParams;
import com.elvazo.ltsdk.core.kat.sdk.LtmbSdk;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class SplashAdAdapter extends BaseSplashAdapter {

    public TemplateAd ad;

    public SplashAdAdapter(Context context, LTAdSlot adSlot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, adSlot, configModel, concatListBean);
    }

    @Override
    public boolean isExpired() {
        // Expiry, and isDestroy below, use exactly the opposite of isReady's condition.
        return ad == null || !ad.getAdControllerProxy().isReady();
    }

    @Override
    public boolean isReady() {
        return ad != null && ad.getAdControllerProxy().isReady();
    }

    @Override
    public boolean isDestroy() {
        return ad == null || !ad.getAdControllerProxy().isReady();
    }

    @Override
    public boolean isClientBidding() {
        // Always reports client-side bidding; the bidding callbacks below do nothing.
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
            try {
                // Errors while closing are ignored so the reference is always cleared.
                ad.getAdControllerProxy().closeAd();
            } catch (Exception ignored) {
            }
            ad = null;
        }
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Slot, builder and media id are validated in turn before anything is read from them.
        if (slot == null) {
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

        // The timeout is narrowed to int. Muting follows the config, or is on when configModel is
        // null, and the shake button is always requested.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slot.getBuilder().getMediaNetworkAdId())
                .setLoadTimeOut((int) slot.getBuilder().getTimeout())
                .setMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setShakeButton(true)
                .build();
        // The splash is loaded on the tracked top Activity, not on the adapter's context. A
        // missing or finishing Activity fails the load before the SDK is called.
        Activity topActivity = ActivityTracker.getCurrentActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            onLoadFail(0, "ad not fill from st");
            return;
        }
        LtmbSdk.getInstance().loadSplashAd(
                topActivity,
                adLoadParams,
                new SplashAdListener(this)
        );
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        // The checks run as ad present, ready, container non-null. Each failure reports both a
        // show error and a close.
        if (ad == null) {
            notifyRenderFail(0, "广告对象为空，渲染失败");
            notifyClosed();
            return;
        }
        if (!isReady()) {
            notifyRenderFail(0, "广告未就绪，渲染失败");
            notifyClosed();
            return;
        }
        if (container == null) {
            notifyRenderFail(0, "容器为空，渲染失败");
            notifyClosed();
            return;
        }
        // The container is handed to the ad controller proxy, which shows the ad in it.
        ad.getAdControllerProxy().showAd(container);
    }
}
