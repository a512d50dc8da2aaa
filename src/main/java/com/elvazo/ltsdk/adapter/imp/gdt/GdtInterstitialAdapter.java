/*
 * Loads and shows a GDT interstitial through one InterstitialLoad held in interstitialLoad. loadAd
 * copies the bid price, resolves an Activity, creates the loader and wires a
 * GdtInterstitialCallbackAdapter bound to this adapter for loader events. Show, readiness, expiry,
 * destroy state and destroy all key off whether that loader exists and reports ready. The bidding
 * hooks are empty because isClientBidding returns false.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.gdt.interstitial.InterstitialLoad;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * 优量汇 插屏广告
 */
public final class GdtInterstitialAdapter extends InterstitialAd {

    /**
     * Stays 0.0 unless loadAd finds a concatBean to copy the price from.
     */
    public double bidPrice = 0.0d;
    @Nullable public InterstitialLoad interstitialLoad;

    //<editor-fold desc="构造方法">
    public GdtInterstitialAdapter(@NonNull Context context, @NonNull LTAdSlot adSlot,
                                  @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, adSlot, configModel, concatListBean);
    }
    //</editor-fold>

    @Override
    public void loadAd() {
        super.loadAd();
        if (this.concatBean != null) this.bidPrice = this.concatBean.getBidPrice();
        Activity activity;
        // Uses the constructor's context when it is already an Activity, and otherwise falls back
        // to the tracker's current activity.
        if (this.context instanceof Activity) {
            activity = (Activity) this.context;
        } else {
            activity = ActivityTracker.getCurrentActivity();
        }
        // With neither source available, the load fails at once with code 0 and no loader is
        // created, so isReady stays false.
        if (activity == null) {
            callLoadFail(0, "context not activity");
            return;
        }
        interstitialLoad = new InterstitialLoad(activity, this.slot.getBuilder().getMediaNetworkAdId());
        interstitialLoad.setInterstitialCallBack(new GdtInterstitialCallbackAdapter(this));
        interstitialLoad.loadInterstitialAd();
    }

    @Override
    public void showAdOnMainThread(@NonNull Activity activity) {
        if (this.interstitialLoad == null) {
            callShowFail(0, "广告素材为空");
            return;
        }
        interstitialLoad.show(activity);
    }

    @Override
    public boolean isReady() {
        return interstitialLoad != null && interstitialLoad.isReady();
    }

    /**
     * This is the exact complement of isReady, not of isDestroy: a loader that exists but is not
     * ready also counts as expired.
     */
    @Override
    public boolean isExpired() {
        return interstitialLoad == null || !interstitialLoad.isReady();
    }

    @Override
    public boolean isDestroy() {
        return interstitialLoad == null;
    }

    @Override
    public boolean isClientBidding() {
        return false;
    }

    /**
     * Clearing the field after destroying makes a second destroy call do nothing and makes
     * isDestroy report true.
     */
    @Override
    public void destroy() {
        if (interstitialLoad != null) {
            interstitialLoad.destroy();
            interstitialLoad = null;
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
