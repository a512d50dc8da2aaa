/*
 * Loads one draw-slot native ad from the QY network and shows it in one of two modes, picked at
 * load time by the media site bean's express flag: an express ad whose view comes ready-made from
 * the data object, or self-rendered data that is bound onto host views. load passes this adapter
 * to the loader's callback. isReady, isExpress, isDestroy and getDrawAdDataSource all decide only
 * by which of nativeExpressData and nativeRenderData is non-null. For render data, the host either
 * calls setExpressViewHolder before showAdOnMainThread or binds its own views through
 * bindViewForInteraction. destroy releases the data objects first and then the loaders.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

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
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeExpress;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeExpressData;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeRender;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeRenderData;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class QyDrawNativeAdAdapter extends DrawAdapterBase {
    public View rootView;
    public List clickViews;
    public View closeView;
    public LTAdQYNativeRender nativeRender;
    public LTAdQYNativeExpress nativeExpress;

    public LTAdQYNativeRenderData nativeRenderData;
    public LTAdQYNativeExpressData nativeExpressData;
    public QyNativeDrawDataSource dataSource;
    public DrawAdCustomHolder expressViewHolder;

    public QyDrawNativeAdAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, configModel, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // super.loadAd() has already run, but a missing slot, builder or ad id fails with code 0
        // before any loader is created.
        if (slot == null || slot.getBuilder() == null || slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        // The media network ad id is handed to the QY loader as its app id.
        String appId = slot.getBuilder().getMediaNetworkAdId();
        // A non-Activity context, such as an Application context, falls back to the tracked top
        // Activity; if there is none either, the load fails.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null) {
            callLoadFail(0, "load native ad requires Activity");
            return;
        }

        // A null media site bean takes the render path. Only the data field of the chosen mode is
        // cleared; data left from the other mode is not touched.
        if (configModel.getMediaSiteBean() != null && configModel.getMediaSiteBean().isExpress()) {
            nativeExpressData = null;
            nativeExpress = new LTAdQYNativeExpress(activity, appId, new QyNativeExpressLoadCallback(this));
            nativeExpress.loadExpressAD();
        } else {
            nativeRenderData = null;
            nativeRender = new LTAdQYNativeRender(activity, appId, new QyNativeLoadCallback(this));
            nativeRender.loadFeedAD();
        }
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "viewGroup is null");
            return;
        }
        // If both data fields are set, express wins.
        if (nativeExpressData != null) {
            nativeExpressData.setNativeExpressEventListener(new QyNativeExpressEventCallback(this));
            nativeExpressData.setNativeExpressMediaListener(new ExpressMediaListener());
            View expressView = nativeExpressData.getExpressView();
            if (expressView != null) {
                // addView throws if the view already has a parent, so it is detached first; this
                // allows a re-show into another container.
                AdViewUtils.removeFromParent(expressView);
                viewGroup.addView(expressView);
            } else {
                callShowFail(0, "express view is null");
            }
        } else if (nativeRenderData != null) {
            // Self-rendering needs the holder's root layout; without it the show fails.
            if (expressViewHolder != null && expressViewHolder.getRootView() != null) {
                ViewGroup adView = expressViewHolder.getRootView();
                // The whole root layout is the only click target passed to the SDK.
                List<View> mClickViewList = new ArrayList<>();
                mClickViewList.add(adView);
                nativeRenderData.setNativeEventListener(new QyNativeEventListener(this));
                View feedView = nativeRenderData.bindAdToView(adView, mClickViewList);
                AdViewUtils.removeFromParent(feedView);
                // If bindAdToView returns no view, the holder's root view is added instead.
                viewGroup.addView(feedView != null ? feedView : adView);
                expressViewHolder.showAd();
                ReportThrottle.reportMaterial(slot, concatBean, this);
                // The close view is optional; a null one is skipped.
                if (expressViewHolder.getCloseView() != null) {
                    expressViewHolder.getCloseView().setOnClickListener(new CloseClickListener2(this));
                }
            } else {
                callShowFail(0, "自渲染需要 setExpressViewHolder 提供布局");
            }
        } else {
            callShowFail(0, "ad data is null");
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View rootView, List clickViews, View closeView) {
        // The views are stored before validation, so they are kept even when the bind then fails.
        this.rootView = rootView;
        this.clickViews = clickViews;
        this.closeView = closeView;
        if (nativeRenderData == null) {
            callShowFail(0, "广告位为null");
            return;
        }
        // The cast below needs a ViewGroup, because bindAdToView takes a ViewGroup root.
        if (!(rootView instanceof ViewGroup)) {
            callShowFail(0, "rootView 需要是 ViewGroup");
            return;
        }
        // This path uses a different listener class than the render path in showAdOnMainThread.
        nativeRenderData.setNativeEventListener(new QyNativeStatusListener(this));
        nativeRenderData.bindAdToView((ViewGroup) this.rootView, this.clickViews);
        ReportThrottle.reportMaterial(slot, concatBean, this);
        // closeView is not added to clickViews here; it only gets CloseClickListener2, and a null
        // one is skipped.
        if (this.closeView != null) {
            this.closeView.setOnClickListener(new CloseClickListener2(this));
        }
    }

    @Override
    public boolean isReady() {
        return nativeExpressData != null || nativeRenderData != null;
    }

    @Override
    public void destroy() {
        // Data objects are destroyed before their loaders, and each field is nulled so a second
        // destroy does nothing.
        if (nativeRenderData != null) {
            nativeRenderData.destroy();
            nativeRenderData = null;
        }
        if (nativeExpressData != null) {
            nativeExpressData.destroy();
            nativeExpressData = null;
        }
        if (nativeRender != null) {
            nativeRender.destroy();
            nativeRender = null;
        }
        if (nativeExpress != null) {
            nativeExpress.destroy();
            nativeExpress = null;
        }
        // Dropping the cached source makes getDrawAdDataSource build a new one for the next render
        // data.
        dataSource = null;
    }

    @Override
    public boolean isDestroy() {
        // This is also true before any load has produced data.
        return nativeExpressData == null && nativeRenderData == null;
    }

    @Override
    public boolean isExpress() {
        return nativeExpressData != null;
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        // Express ads have no data source. For render data, one source is built lazily and cached,
        // so later calls return the same object until destroy.
        if (isExpress()) {
            return null;
        } else {
            if (nativeRenderData == null) return null;
            if (dataSource == null) {
                dataSource = new QyNativeDrawDataSource(this, nativeRenderData);
            }
            return dataSource;
        }
    }

    @Override
    public boolean isClientBidding() {
        // Client bidding is declared, but the token and win/loss hooks below do nothing.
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

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder holder) {
        // Must be set before showAdOnMainThread for render ads to show.
        expressViewHolder = holder;
    }

}
