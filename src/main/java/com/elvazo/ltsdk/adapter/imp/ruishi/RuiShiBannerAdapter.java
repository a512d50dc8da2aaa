/*
 * A RuiShi banner in the form of the ads4 adapters: the network's express feed ad is loaded on
 * the current Activity; showing stores the container and sends the win notice, and
 * RuiShiBannerListener puts the rendered view into the container.
 */
package com.elvazo.ltsdk.adapter.imp.ruishi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.feed.LTAdFeedAd;

public final class RuiShiBannerAdapter extends AbstractBannerAdapter {

    /**
     * loadAd creates it and destroy releases it. isReady, isDestroy and isExpired are all derived
     * from it, so the adapter keeps no separate flags.
     */
    public LTAdFeedAd feedAd;
    /**
     * Only showAdOnMainThread sets it. RuiShiBannerListener adds the rendered view here, so a
     * render that arrives before any show finds it null and reports a show failure.
     */
    public ViewGroup container;
    /**
     * reportBiddingSuccess sets it, and it is sent with the win notice at show time. If no success
     * was reported, it keeps the double default of 0.0.
     */
    public double bidPrice;

    public RuiShiBannerAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String token) {
    }

    @Override
    public boolean isReady() {
        return feedAd != null && feedAd.isAdValid();
    }

    @Override
    public boolean isDestroy() {
        // With no flags of its own, the adapter treats an ad that is missing or no longer valid as
        // both destroyed and expired.
        return !isReady();
    }

    @Override
    public boolean isExpired() {
        return !isReady();
    }

    @Override
    public void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public void reportBiddingSuccess(double price, double secondPrice) {
        // Only the winning price is kept. The second price is dropped, and a loss report changes
        // nothing.
        this.bidPrice = price;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The id is checked before any Activity is looked up, so a missing id fails with code 0
        // even when no Activity exists.
        if (slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        // When the Context is not an Activity, the code falls back to the Activity that
        // ActivityTracker reports as current.
        Activity activity = context instanceof Activity ? (Activity) context : ActivityTracker.getCurrentActivity();
        if (activity == null) {
            callLoadFail(0, "error context not activity.");
            return;
        }
        // The slot id is the slot's network ad id, and the tolerate time is passed as the literal
        // 5.
        LTAdSlotConfig slotConfig = new LTAdSlotConfig.Builder()
                .setSlotID(slot.getBuilder().getMediaNetworkAdId())
                .setTolerateTime(5)
                .build();
        feedAd = new LTAdFeedAd(activity, slotConfig);
        // The listener is attached before loadAd, so the load result reaches the adapter.
        feedAd.setVlionFeedListener(new RuiShiBannerListener(this));
        feedAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        // A missing container, or an ad that is absent or no longer valid, fails the show with
        // code 0 before the container is stored.
        if (container == null || !isReady()) {
            callShowFail(0, "banner ad or container is null");
            return;
        }
        // The view is added when the win notice has rendered it.
        this.container = container;
        // The price sent is whatever reportBiddingSuccess stored. For example, after
        // reportBiddingSuccess(12.5, 10.0) it sends 12.5, and 0.0 if that method was never called.
        feedAd.notifyWinPrice(bidPrice, LTAdBidderSource.OtherReason);
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd.destroy();
            // Clearing the field makes isReady false from then on, so isDestroy and isExpired both
            // turn true.
            feedAd = null;
        }
    }
}
