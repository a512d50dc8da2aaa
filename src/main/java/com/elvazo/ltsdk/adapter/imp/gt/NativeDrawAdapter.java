/*
 * Adapts a native unified ad from the gt API to the draw-ad pipeline. loadAd checks the slot and
 * starts a NativeUnifiedAd created with a NativeLoadListener, and the loaded data is read from
 * nativeAdData. When that data carries a feed view, the ad counts as express and its view is shown
 * as it is. Otherwise rendering goes through the caller's DrawAdCustomHolder and
 * NativeDrawDataSource, or through views the caller binds with bindViewForInteraction. Both custom
 * paths attach click handling, hook up a close view and call ReportThrottle.reportMaterial.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.gt.api.AdRequest;
import com.elvazo.ltsdk.gt.api.NativeAdData;
import com.elvazo.ltsdk.gt.api.NativeUnifiedAd;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Draw广告适配器
 */
public final class NativeDrawAdapter extends DrawAdapterBase {
    public NativeUnifiedAd nativeUnifiedAd;
    public NativeAdData nativeAdData;
    public NativeDrawDataSource dataSource;
    public DrawAdCustomHolder customHolder;

    /**
     * Stored by bindViewForInteraction so that bindAdInteraction can bind them; closeView holds
     * the caller's close view, not a clickable view.
     */
    public View bindView;
    public List clickViews;
    public View closeView;

    public NativeDrawAdapter(Context context, LTAdSlot slot, ConfigModel config, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, config, bean);
    }

    @Override
    public boolean isClientBidding() {
        return true;
    }

    @Override
    public void setBidToken(String adm) {
         
    }

    @Override
    public void reportBiddingLoss(double price, String reason) {
         
    }

    @Override
    public void reportBiddingSuccess(double price, double originBid) {
         
    }

    @Override
    public void destroy() {
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroyAd();
        }
    }

    @Override
    public boolean isReady() {
        return nativeUnifiedAd != null && nativeUnifiedAd.isReady();
    }

    @Override
    public boolean isExpress() {
        // Express means the SDK supplied its own feed view; getDrawAdDataSource returns null in
        // that case.
        return nativeAdData != null && nativeAdData.getFeedView() != null;
    }

    @Override
    public boolean isExpired() {
        return nativeUnifiedAd == null || !nativeUnifiedAd.isReady();
    }

    @Override
    public boolean isDestroy() {
        return nativeUnifiedAd == null || !nativeUnifiedAd.isReady();
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        // Returns no data source for missing or express data; otherwise one instance is created on
        // first use and then reused.
        if (nativeAdData == null || nativeAdData.getFeedView() != null) {
            return null;
        }
        if (dataSource == null) {
            dataSource = new NativeDrawDataSource(this);
        }
        return dataSource;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        if (slot == null) {
            callLoadFail(0, "slot obj = null");
            return;
        }
        if (slot.getBuilder() == null) {
            callLoadFail(0, "slot.build obj = null");
            return;
        }
        if (slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // The request is muted when no config model exists; the extension options map is always
        // empty.
        AdRequest request = new AdRequest.Builder()
                .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setExtOption(new HashMap<>())
                .build();
        nativeUnifiedAd = new NativeUnifiedAd(request, new NativeLoadListener(this));
        nativeUnifiedAd.loadAd();
    }

    @Override
    public void bindViewForInteraction(Context context, View root, List clickViews, View closeView) {
        this.bindView = root;
        this.clickViews = clickViews;
        this.closeView = closeView;
        bindAdInteraction();
    }

    public void bindAdInteraction() {
        if (nativeAdData == null) {
            callShowFail(0, "nativeAdData = null");
            return;
        }
        // The SDK's own close view is hidden, and closing goes through the caller's close view
        // instead.
        nativeAdData.showCloseView(false);
        nativeAdData.bindViewForInteraction(bindView, clickViews, new NativeInteractionListener(this));
        if (closeView != null) {
            closeView.setOnClickListener(this::onDestroyClick);
        }
        // reportMaterial is called here and again on the custom path of showAdOnMainThread.
        ReportThrottle.reportMaterial(slot, concatBean, this);
    }

    public void onDestroyClick(View view) {
        // Destroys the ad before calling callAdClose, the reverse of the order in onCloseClick.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroyAd();
        }
        callAdClose();
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder expressViewHolder) {
        this.customHolder = expressViewHolder;
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        if (nativeAdData == null) {
            callShowFail(0, "ad render fail.  native ad data = null");
            return;
        }
        if (isExpress()) {
            View adView = nativeAdData.getFeedView();
            // The event listener is set before the view enters the hierarchy.
            nativeAdData.setNativeAdEventListener(new NativeEventListener(this));
            AdViewUtils.removeFromParent(adView);
            container.addView(adView);
        } else {
            if (customHolder == null || customHolder.getRootView() == null) {
                callShowFail(0, "渲染失败，没有提供广告视图");
                return;
            }
            if (customHolder.getCloseView() != null) {
                customHolder.getCloseView().setOnClickListener(this::onCloseClick);
            }
            List<View> views = new ArrayList<>();
            // Only the root view is registered as clickable, with the NativeInteractionListener that
            // bindAdInteraction uses too.
            views.add(customHolder.getRootView());
            nativeAdData.bindViewForInteraction(customHolder.getRootView(), views, new NativeInteractionListener(this));
            // The view is detached from any earlier parent first, because addView throws when the
            // view already has one.
            AdViewUtils.removeFromParent(customHolder.getRootView());
            container.addView(customHolder.getRootView());
            customHolder.showAd();
            ReportThrottle.reportMaterial(slot, concatBean, this);
        }
    }

    public void onCloseClick(View view) {
        callAdClose();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroyAd();
        }
    }

}
