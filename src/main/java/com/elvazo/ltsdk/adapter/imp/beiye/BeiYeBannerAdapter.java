/*
 * Adapts the BeiYe banner, in the form of the splash3 adapters: loadAd builds a BannerAD for the
 * slot's media network ad id on the current activity with a BeiYeBannerCallback and loads it;
 * showAdOnMainThread puts the banner view into the container and shows it.
 */
package com.elvazo.ltsdk.adapter.imp.beiye;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.by.core.banner.BannerAD;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AdViewUtils;

/**
 * Wraps one BannerAD as a client-bidding banner. The bannerAd field is the only state: loadAd sets
 * it, destroy clears it, and every state check reads it.
 */
public final class BeiYeBannerAdapter extends AbstractBannerAdapter {

    public BannerAD bannerAd;

    public BeiYeBannerAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (context == null || slot == null) {
            callLoadFail(0, "load fail, context = null or slot = null");
            return;
        }
        // The banner view needs an activity.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityTracker.getCurrentActivity();
        // Reached when the context is not an Activity and ActivityTracker has no current one. For
        // example, an application context with no tracked activity ends here.
        if (activity == null) {
            callLoadFail(0, "context is null or not activity.");
            return;
        }
        // BeiYeBannerCallback reads bannerAd for its eCPM, so the field is assigned before loadAD
        // starts the request.
        bannerAd = new BannerAD(activity, slot.getBuilder().getMediaNetworkAdId(), new BeiYeBannerCallback(this));
        bannerAd.loadAD();
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "ad container is null");
            return;
        }
        if (bannerAd == null) {
            callShowFail(0, "banner ad is null");
            return;
        }
        // An Android view can have only one parent, so the banner is detached from any earlier
        // container before it is added to this one. Without this, showing it again in a new
        // container would throw.
        AdViewUtils.removeFromParent(bannerAd);
        viewGroup.addView(bannerAd);
        bannerAd.show();
    }

    @Override
    public void destroy() {
        // Nulling the field is what turns isDestroy true and isReady false afterwards, and it
        // makes a second destroy do nothing.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    @Override
    public boolean isDestroy() {
        return bannerAd == null;
    }

    @Override
    public boolean isExpired() {
        // The banner never expires on its own; only whether bannerAd is set matters.
        return false;
    }

    @Override
    public boolean isReady() {
        // True as soon as loadAd has built the banner, even before onADReceived arrives, since
        // only the field is checked.
        return bannerAd != null;
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public void setBidToken(String bidToken) {
    }
}
