/*
 * Adapts a splash ad for the base splash adapter. loadAd creates a SplashAD for the slot's media
 * network ad id, attaches a SplashRequestCallback and only fetches the ad. Later,
 * showAdOnMainThread checks the container and the ad, gives splashData a render callback, picks an
 * Activity and shows the ad in the container. The ready, expired and destroyed queries all derive
 * from whether splashAd is non-null and valid, so a null ad counts as expired and destroyed and
 * never as ready.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashData;
import com.elvazo.ltsdk.core.by.core.splash.SplashAD;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;

public final class SplashAdapter extends BaseSplashAdapter {

    /**
     * Null until loadAd passes its checks; every state query and showAdOnMainThread treat null as
     * not loaded.
     */
    public SplashAD splashAd;

    /**
     * Only read in this class, to receive a render listener before showing; nothing here assigns
     * it.
     */
    public LTAdSplashData splashData;

    public SplashAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, configModel, concatListBean);
    }

    @Override
    public final void destroy() {
        if (splashAd != null) {
            try {
                // Errors from the ad's own destroy are swallowed so teardown never throws; the
                // field keeps its reference afterwards.
                splashAd.destroy();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final boolean isDestroy() {
        return splashAd == null || !splashAd.isValid();
    }

    @Override
    public final boolean isExpired() {
        return splashAd == null || !splashAd.isValid();
    }

    @Override
    public final boolean isReady() {
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public final boolean isClientBidding() {
        // Always reports client bidding; the bidding result callbacks below do nothing.
        return true;
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // 检查基础参数
        if (context == null || slot == null) {
            onLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        final String mediaId = slot.getBuilder().getMediaNetworkAdId();
        splashAd = new SplashAD(context, mediaId);
        // 设置加载监听器
        splashAd.setRequestListener(new SplashRequestCallback(this));
        // Fetches without displaying; the result arrives through SplashRequestCallback, and
        // display waits for showAdOnMainThread.
        splashAd.fetchAdOnly();
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        // 检查基础参数
        if (viewGroup == null) {
            notifyRenderFail(0, "ad container is null");
            return;
        }
        if (splashAd == null || !splashAd.isValid()) {
            notifyRenderFail(0, "splash ad is null or invalid");
            return;
        }
        // 设置渲染监听器
        if (splashData != null) {
            splashData.setRenderListener(new SplashRenderCallback(this));
        }
        // 检查上下文
        Activity activity = viewGroup.getContext() instanceof Activity ? (Activity) viewGroup.getContext() : null;
        if (activity == null) activity = ActivityTracker.getCurrentActivity();
        if (activity == null) {
            notifyRenderFail(0, "context is null or not activity.");
            return;
        }
        // 展示广告
        splashAd.showAd(activity, viewGroup);
    }

    @Override
    public final void reportBiddingSuccess(double price, double secondPrice) {

    }

    @Override
    public final void reportBiddingLoss(double price, String reason) {

    }

    @Override
    public final void setBidToken(String s) {

    }
}
