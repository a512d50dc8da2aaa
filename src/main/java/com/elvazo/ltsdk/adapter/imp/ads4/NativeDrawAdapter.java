/*
 * Adapts one ad network's draw ads to DrawAdapterBase. The media site bean's express flag picks
 * the path: an LTAdFeedAd for express, or LTAdNativeAd.fetchFeedsAd for a self-rendered native ad.
 * Both listeners get this adapter, and the adapter's state depends on which of feedAd or
 * nativeAdvert is non-null: readiness, express mode, and whether a data source exists.
 * Self-rendered ads are shown either by binding caller views (bindViewForInteraction) or by adding
 * the expressHolder layout to a container (showAdOnMainThread). Both register with the ad and
 * report material. reportBiddingSuccess should run before showing, because bidPrice is the price
 * sent with the win notice.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.feed.LTAdFeedAd;
import com.elvazo.ltsdk.core.mt.core.natives.LTAdNativeAd;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class NativeDrawAdapter extends DrawAdapterBase {

    /**
     * Set only on the express load path, so a non-null value is what makes isExpress true and
     * makes getDrawAdDataSource return null.
     */
    public LTAdFeedAd feedAd;
    /**
     * The self-rendered ad; every native path checks this for null before use.
     */
    public LTAdNativeAdvert nativeAdvert;
    public DrawAdCustomHolder expressHolder;
    /**
     * Holds the winning price from reportBiddingSuccess; it stays 0.0 if that call never happens
     * before showing.
     */
    public double bidPrice;
    public View feedView;
    public DrawAdDataAdapter dataSource;
    public View rootView;
    public List clickViews;
    public View closeView;
    public ViewGroup container;

    public NativeDrawAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, configModel, concatListBean);
    }

    /**
     * Express ads are ready only while the network reports them valid, while a native ad counts as
     * ready as soon as it is present.
     */
    @Override
    public boolean isReady() {
        if (feedAd != null) {
            return feedAd.isAdValid();
        }
        return nativeAdvert != null;
    }

    /**
     * With no ad at all this reports destroyed, and a native ad counts as destroyed once its
     * underlying ad data is gone.
     */
    @Override
    public boolean isDestroy() {
        if (feedAd != null) {
            return !feedAd.isAdValid();
        }
        if (nativeAdvert != null) {
            return nativeAdvert.getVlionNativeAdData() == null;
        }
        return true;
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String token) {
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder holder) {
        expressHolder = holder;
    }


    /**
     * Checks run in order (slot and media id, then media site bean) and each failure stops the
     * load after one callLoadFail.
     */
    @Override
    public void loadAd() {
        super.loadAd();
        if (slot == null || slot.getBuilder() == null || slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        if (configModel.getMediaSiteBean() == null) {
            callLoadFail(0, "not media site bean");
            return;
        }
        // The express path needs an Activity, taken from the context if it is one, otherwise from
        // ActivityTracker; if neither exists the load fails.
        if (configModel.getMediaSiteBean().isExpress()) {
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                if (ActivityTracker.getCurrentActivity() == null) {
                    callLoadFail(0, "error context not activity.");
                    return;
                }
                activity = ActivityTracker.getCurrentActivity();
            }
            LTAdSlotConfig slotConfig = new LTAdSlotConfig.Builder()
                    .setSlotID(slot.getBuilder().getMediaNetworkAdId())
                    .setTolerateTime(5)
                    .build();
            // Kept in feedAd so later readiness, show and destroy calls can reach the express ad.
            feedAd = new LTAdFeedAd(activity, slotConfig);
            feedAd.setVlionFeedListener(new FeedAdListener(this));
            feedAd.loadAd();
            return;
        }
        LTAdSlotConfig slotConfig = new LTAdSlotConfig.Builder()
                .setSlotID(slot.getBuilder().getMediaNetworkAdId())
                .setTolerateTime(5)
                .build();
        // The native path needs no Activity here; the plain context is enough for fetching.
        LTAdNativeAd.fetchFeedsAd(context, slotConfig, new NativeAdListener2(this));
    }

    /**
     * The views are stored before any checks, so they are kept even when binding fails.
     */
    @Override
    public void bindViewForInteraction(Context context, View rootView, List clickViews, View closeView) {
        this.rootView = rootView;
        this.clickViews = clickViews;
        this.closeView = closeView;
        if (nativeAdvert == null) {
            callShowFail(0, "native ad is null");
            return;
        }
        if (!(rootView instanceof ViewGroup)) {
            callShowFail(0, "rootView 必须是 ViewGroup");
            return;
        }
        Activity activity = null;
        if (this.context instanceof Activity) {
            activity = (Activity) this.context;
        } else {
            if (ActivityTracker.getCurrentActivity() == null) {
                callShowFail(0, "error context not activity.");
                return;
            }
            activity = ActivityTracker.getCurrentActivity();
        }
        // The single closeView acts as the close button; an empty list is passed as null so the
        // network sees no close views.
        ArrayList<View> closeViewList = new ArrayList<>();
        if (this.closeView != null) {
            closeViewList.add(this.closeView);// 关闭按钮
        }
        nativeAdvert.registerNativeView(activity, (ViewGroup) this.rootView, clickViews, null, closeViewList.isEmpty() ? null : closeViewList, new NativeAdEventListener(this));
        ReportThrottle.reportMaterial(slot, concatBean, this);
        if (this.closeView != null) {
            // The close button also gets its own click listener, on top of being registered with
            // the network as a close view.
            this.closeView.setOnClickListener(new CloseClickListener(this));
        }
    }

    /**
     * Both ad kinds first get the win price, but only the native path adds anything to the
     * container; for an express ad this method only reports the win.
     */
    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "viewGroup is null");
            return;
        }
        this.container = viewGroup;
        if (feedAd != null) {
            feedAd.notifyWinPrice(bidPrice, LTAdBidderSource.OtherReason);
        }
        if (nativeAdvert != null) {
            nativeAdvert.notifyWinPrice(bidPrice, LTAdBidderSource.OtherReason);
            if (nativeAdvert == null) {
                callShowFail(0, "native ad is null");
                return;
            }
            // Self-rendered display needs a layout from setExpressViewHolder; without its root
            // view there is nothing to put into the container.
            if (expressHolder == null || expressHolder.getRootView() == null) {
                callShowFail(0, "自渲染需要 setExpressViewHolder 提供布局");
                return;
            }
            Activity activity = null;
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                if (ActivityTracker.getCurrentActivity() == null) {
                    callShowFail(0, "error context not activity.");
                    return;
                }
                activity = ActivityTracker.getCurrentActivity();
            }
            ViewGroup rootView = expressHolder.getRootView();
            ArrayList<View> clickViews = new ArrayList<View>();
            // The whole root layout is the clickable area, so a tap anywhere on it counts as an ad
            // click.
            clickViews.add(rootView); //点击交互区域
            ArrayList<View> closeViewList = new ArrayList<>();
            if (expressHolder.getCloseView() != null) {
                closeViewList.add(expressHolder.getCloseView());// 关闭按钮
            }
            nativeAdvert.registerNativeView(activity, rootView, clickViews, null, closeViewList.isEmpty() ? null : closeViewList, new NativeAdEventListener(this));
            // Android's addView throws if the view already has a parent, so the layout is detached
            // first; this also lets a reused holder be shown again.
            AdViewUtils.removeFromParent(rootView);
            viewGroup.addView(rootView);
            expressHolder.showAd();
            ReportThrottle.reportMaterial(slot, concatBean, this);
            if (expressHolder.getCloseView() != null) {
                expressHolder.getCloseView().setOnClickListener(new CloseClickListener(this));
            }
        }
    }

    /**
     * Only self-rendered ads expose raw material; the adapter is built lazily once and cached
     * until destroy clears it.
     */
    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        if (feedAd != null) {
            return null;
        }
        if (nativeAdvert == null) {
            return null;
        }
        if (dataSource == null) {
            dataSource = new DrawAdDataAdapter(this, nativeAdvert);
        }
        return dataSource;
    }

    @Override
    public boolean isExpress() {
        return feedAd != null;
    }

    /**
     * Network exceptions during teardown are swallowed so both ads are still released and the
     * fields cleared; clearing dataSource makes the next request rebuild it.
     */
    @Override
    public void destroy() {
        if (feedAd != null) {
            try {
                feedAd.destroy();
            } catch (Exception e) {
            }
            feedAd = null;
            feedView = null;
        }
        if (nativeAdvert != null) {
            try {
                nativeAdvert.destroy();
            } catch (Exception e) {
            }
            nativeAdvert = null;
        }
        dataSource = null;
    }

    /**
     * A lost bid is not forwarded to the network.
     */
    @Override
    public void reportBiddingLoss(double lossPrice, String reason) {

    }

    @Override
    public void reportBiddingSuccess(double price, double secondPrice) {
        this.bidPrice = price;
    }
}
