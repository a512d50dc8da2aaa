/*
 * Loads and shows a QY banner ad, in the form of the other qy adapters: load finds an activity and loads an
 * LTAdQYBanner whose events go to QingYunBannerListener; showAdOnMainThread puts the banner in the container.
 * ready is set by the listener on load; destroy clears it and releases the ad.
 */
package com.elvazo.ltsdk.adapter.imp.qingyun;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.qy.ads.banner.LTAdQYBanner;

public final class QingYunBannerAdapter extends AbstractBannerAdapter {
    /**
     * Set to true only by QingYunBannerListener when the load succeeds. Each loadAd and destroy
     * clears it, so a reused adapter is never ready before its new load returns.
     */
    public boolean ready = false;
    /**
     * Once destroy sets it, isReady, isExpired and isDestroy all treat the adapter as gone until
     * the next loadAd clears it.
     */
    public boolean destroyed = false;

    public LTAdQYBanner bannerAd;

    public QingYunBannerAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, configModel, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        String appCode = slot.getBuilder().getMediaNetworkAdId();
        ready = false;
        destroyed = false;
        // The Context given at construction is used when it is an Activity. Otherwise the Activity
        // that ActivityTracker reports as current is taken. With neither, the load fails with code
        // 0 before any banner is built.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null) {
            callLoadFail(0, "load banner 需传入activity对象");
            return;
        }
        // The listener holds this adapter, so load results and display events come back through
        // callLoadSuccess, callLoadFail and the other call methods.
        bannerAd = new LTAdQYBanner(activity, appCode, new QingYunBannerListener(this));
        bannerAd.loadAD();
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        // A null bannerAd means loadAd never built a banner, or destroy has since released it.
        // Either way the show fails with code 0.
        if (bannerAd == null || viewGroup == null) {
            callShowFail(0, "render fail, banner ad is null");
            return;
        }
        bannerAd.showAD(viewGroup);
    }

    @Override
    public void destroy() {
        destroyed = true;
        ready = false;
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // Both flags are checked because destroy can come after a successful load has set ready.
        return ready && !destroyed;
    }

    @Override
    public boolean isExpired() {
        return destroyed;
    }

    @Override
    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    public boolean isClientBidding() {
        // Bidding is on the client side, but the token and the win and loss reports below are
        // ignored.
        return true;
    }

    @Override
    public void setBidToken(String bidToken) {
    }

    @Override
    public void reportBiddingSuccess(double ecpm, double maxPrice) {
    }

    @Override
    public void reportBiddingLoss(double ecpm, String reason) {
    }
}
