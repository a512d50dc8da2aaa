/*
 * Loads and shows a GDT splash ad through one SplashLoad held in splashLoad. loadAd copies the
 * bid price, builds the loader with the slot's network ad id and timeout, and wires a
 * GdtSplashCallbackAdapter. Every state check here only tests whether splashLoad is non-null.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.gdt.splash.SplashLoad;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * 优量汇 开屏广告
 */
public final class GdtSplashAdapter extends BaseSplashAdapter {

    public double bidPrice = 0.0d;
    @Nullable public SplashLoad splashLoad;

    //<editor-fold desc="构造方法">
    public GdtSplashAdapter(@NonNull Context context, @NonNull LTAdSlot adSlot,
                            @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean listBean) {
        super(context, adSlot, configModel, listBean);
    }
    //</editor-fold>

    @Override
    public void loadAd() {
        super.loadAd();
        if (this.concatBean != null) this.bidPrice = this.concatBean.getBidPrice();
        // The slot timeout is narrowed to int before it reaches the loader.
        splashLoad = new SplashLoad(
            this.context, this.slot.getBuilder().getMediaNetworkAdId(), (int) this.slot.getBuilder().getTimeout());
        splashLoad.setSplashCallBack(new GdtSplashCallbackAdapter(this));
        splashLoad.loadSplashAd();
    }

    @Override
    public void showAdOnMainThread(@NonNull ViewGroup viewGroup) {
        // Without a loader, the show fails and also reports a close, matching how the callback
        // adapter pairs render failures with a close.
        if (this.splashLoad == null) {
            notifyRenderFail(0, "广告素材为空");
            notifyClosed();
            return;
        }
        this.splashLoad.showFullScreen(viewGroup);
    }

    @Override
    public boolean isReady() {
        // Ready as soon as loadAd has created the loader, even before its load completes.
        // isReady, isExpired and isDestroy never consult load state.
        return splashLoad != null;
    }

    @Override
    public boolean isExpired() {
        return splashLoad == null;
    }

    @Override
    public boolean isDestroy() {
        return splashLoad == null;
    }

    @Override
    public boolean isClientBidding() {
        return false;
    }

    @Override
    public void destroy() {
        // Only the reference is dropped, with no destroy call on SplashLoad; afterwards isDestroy
        // reports true and isReady false.
        if (splashLoad != null) {
            splashLoad = null;
        }
    }

    @Override
    public void setBidToken(@NonNull String token) {

    }

    @Override
    public void reportBiddingSuccess(double price, double secondPrice) {

    }

    @Override
    public void reportBiddingLoss(double winPrice, @NonNull String reason) {

    }
}
