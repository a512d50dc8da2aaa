/*
 * Wraps a QY interstitial ad for one slot, with its state held in two flags and the ad object.
 * loadAd resets both flags, finds an activity, then creates and loads an
 * LTAdQYInterstitial whose events go to QyInterstitialCallback. destroy sets destroyed, clears
 * ready and releases the ad. isReady needs ready set and destroyed clear, while isDestroy and
 * isExpired both report destroyed alone.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import android.app.Activity;
import android.content.Context;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.qy.ads.interstitial.LTAdQYInterstitial;

public final class QyInterstitialAdapter extends InterstitialAd {
    /**
     * Starts false and is cleared by load and destroy; nothing in this class sets it true.
     */
    public boolean ready = false;

    public LTAdQYInterstitial interstitialAd;

    public boolean destroyed = false;

    @Override
    public final void destroy() {
        this.destroyed = true;
        this.ready = false;
        LTAdQYInterstitial lTAdQYInterstitial = this.interstitialAd;
        if (lTAdQYInterstitial != null) {
            lTAdQYInterstitial.destroy();
            // After the reference is nulled, a second destroy call or a later show does nothing
            // with the released ad.
            this.interstitialAd = null;
        }
    }

    @Override
    public final boolean isDestroy() {
        return this.destroyed;
    }

    @Override
    public final boolean isExpired() {
        return this.destroyed;
    }

    @Override
    public final boolean isReady() {
        return this.ready && !this.destroyed;
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        String mediaNetworkAdId = this.slot.getBuilder().getMediaNetworkAdId();
        // Resetting both flags lets an adapter that was destroyed be loaded again.
        this.ready = false;
        this.destroyed = false;
        Context context = this.context;
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Fall back to the current foreground activity when no activity context was given.
        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null) {
            // If neither source yields an activity, the load fails with code 0 before any ad
            // object is created.
            callLoadFail(0, "load 加载开屏需传入activity对象");
            return;
        }
        this.interstitialAd = new LTAdQYInterstitial(activity, mediaNetworkAdId, new QyInterstitialCallback(this));
        this.interstitialAd.loadAD();
    }

    @Override
    public void showAdOnMainThread(Activity activity) {
        LTAdQYInterstitial lTAdQYInterstitial = this.interstitialAd;
        if (lTAdQYInterstitial != null) {
            lTAdQYInterstitial.showAD(activity);
        }
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final void reportBiddingLoss(double winPrice, String reason) {
    }

    @Override
    public final void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public final void setBidToken(String token) {
    }

    public QyInterstitialAdapter(Context context, LTAdSlot lTAdSlot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, lTAdSlot, configModel, concatListBean);
    }
}
