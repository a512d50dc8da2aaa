/*
 * Adapts one network's native draw ads, in either template or self-render form, to the SDK's draw
 * adapter base. loadAd chooses NativeExpressAD or NativeAD according to the media site bean's
 * isExpress flag and requests one ad. NativeLoadCallback fills nativeAdData, and it or the express
 * callback decides which of nativeAdData and expressAdView is set. That choice drives isExpress,
 * isReady and getDrawAdDataSource. The caller's layout is shown either through
 * bindViewForInteraction, whose binding NativeAttachListener may complete later, or through
 * showAdOnMainThread with a holder from setExpressViewHolder.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.nativ.NativeAD;
import com.elvazo.ltsdk.core.by.core.nativ.NativeADData;
import com.elvazo.ltsdk.core.by.core.nativ.NativeExpressAD;
import com.elvazo.ltsdk.core.by.core.nativ.NativeExpressADView;
import com.elvazo.ltsdk.core.by.core.widget.NativeAdContainer;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class NativeDrawAdapter extends DrawAdapterBase {
    /**
     * Created once so the same instance can be both added and removed as the attach listener.
     */
    public final NativeAttachListener attachListener;
    public NativeADData nativeAdData;
    public NativeExpressADView expressAdView;
    public DrawAdCustomHolder expressHolder;
    public List clickViews;
    public View closeView;
    public Context context;
    public View adView;
    public DrawDataSourceAdapter dataSource;

    public NativeDrawAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
        attachListener = new NativeAttachListener(this);
    }

    @Override
    public final void bindViewForInteraction(Context context, View adView, List clickViews, View closeView) {
        // These are stored before the null check so that NativeAttachListener can use them if
        // binding is deferred.
        this.context = context;
        this.adView = adView;
        this.clickViews = clickViews;
        this.closeView = closeView;

        if (this.nativeAdData == null) {
            callShowFail(0, "feed ad data is null");
            return;
        }

        // The event listener is set before bindAdToView, on both the immediate and the deferred
        // path.
        nativeAdData.setNativeAdEventListener(new NativeAdEventListener(this));

        if (!(this.adView.getParent() instanceof ViewGroup)) {
            // 视图尚未加入布局，附加到窗口后再绑定广告
            this.adView.addOnAttachStateChangeListener(attachListener);
        } else {
            // bindAdToView needs a NativeAdContainer, so the caller's view is moved into one and
            // the container is appended to the same parent.
            ViewGroup parentViewGroup = (ViewGroup) this.adView.getParent();
            parentViewGroup.removeView(this.adView);

            NativeAdContainer container = new NativeAdContainer(this.context);
            container.addView(this.adView);

            nativeAdData.bindAdToView(this.context, container, this.clickViews);
            parentViewGroup.addView(container);
        }
        // Material is reported as soon as this method runs, even when binding waits for the attach
        // event.
        ReportThrottle.reportMaterial(slot, concatBean, this);

        // The close view is optional; clicking it reports close and then destroys this adapter.
        if (!(closeView == null)) {
            closeView.setOnClickListener(new NativeClickCallback(this));
        }
    }

    @Override
    public final void destroy() {
        // Each reference is destroyed and then nulled, so isDestroy becomes true and a repeated
        // call does nothing.
        if (expressAdView != null) {
            expressAdView.destroy();
            expressAdView = null;
        }

        if (nativeAdData != null) {
            nativeAdData.destroy();
            nativeAdData = null;
        }

        dataSource = null;
    }

    @Override
    public final DrawAdDataSource getDrawAdDataSource() {
        // Template ads offer no data source. For self-render, the DrawDataSourceAdapter is created
        // once and cached until destroy.
        if (expressAdView != null) {
            return null;
        }
        if (nativeAdData == null) {
            return null;
        }

        if (dataSource == null) {
            dataSource = new DrawDataSourceAdapter(this, nativeAdData);
        }
        return dataSource;
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final boolean isDestroy() {
        // The adapter counts as destroyed only when neither the template view nor the native data
        // is held.
        return !(expressAdView != null) && !(nativeAdData != null);
    }

    @Override
    public final boolean isExpress() {
        return !(expressAdView == null);
    }

    @Override
    public final boolean isReady() {
        // The adapter is ready when either form of ad is held.
        if (expressAdView != null) {
            return true;
        }
        return !(nativeAdData == null);
    }

    @Override
    public final void loadAd() {
        super.loadAd();

        // Any missing link in the slot chain fails the load with code 0 before configModel is
        // read.
        if (slot == null || slot.getBuilder() == null || slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
        } else {
            if (configModel.getMediaSiteBean() == null) {
                callLoadFail(0, "not media site bean");
            } else {
                String mediaNetworkAdId = slot.getBuilder().getMediaNetworkAdId();
                // The media site bean's isExpress flag picks template loading or self-render
                // loading, and each requests exactly one ad.
                if (configModel.getMediaSiteBean().isExpress()) {
                    ADSize size = new ADSize(-1, -2);
                    NativeExpressAD nativeExpressDrawAd = new NativeExpressAD(super.context, mediaNetworkAdId, size, new NativeExpressLoadCallback(this));
                    nativeExpressDrawAd.loadAD(1);
                } else {
                    NativeAD nativeAd = new NativeAD(super.context, mediaNetworkAdId, new NativeLoadCallback(this));
                    nativeAd.loadAD(1);
                }
            }
        }
    }

    @Override
    public final void reportBiddingLoss(double lossPrice, String reason) {
    }

    @Override
    public final void reportBiddingSuccess(double winPrice, double secondPrice) {
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "viewGroup is null");
            return;
        }
        if (expressAdView != null) {
            // 模板渲染: 将广告展示到ViewGroup上
            AdViewUtils.removeFromParent(expressAdView);
            viewGroup.addView(expressAdView);
            // 模板渲染: 开始模板渲染
            expressAdView.render();
            // The template path returns here and never uses expressHolder.
            return;
        }
        if (nativeAdData == null) {
            callShowFail(0, "ad data is null");
            return;
        }
        // Self-render needs a holder root view supplied through setExpressViewHolder before this
        // call.
        if (expressHolder == null || expressHolder.getRootView() == null) {
            callShowFail(0, "自渲染需要 setExpressViewHolder 提供布局");
            return;
        }

        ViewGroup adLayout = expressHolder.getRootView();
        // The holder's root is detached from any earlier parent so that it can be wrapped in a new
        // container.
        AdViewUtils.removeFromParent(adLayout);
        NativeAdContainer container = new NativeAdContainer(super.context);
        container.addView(adLayout);
        // The whole container is the only clickable view passed to bindAdToView.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(container);

        // This path uses the same NativeAdEventListener that bindViewForInteraction installs.
        nativeAdData.setNativeAdEventListener(new NativeAdEventListener(this));
        nativeAdData.bindAdToView(super.context, container, clickableViews);
        viewGroup.addView(container);

        expressHolder.showAd();
        ReportThrottle.reportMaterial(slot, concatBean, this);

        // The close view is optional; when present, its click handler is NativeClickCallback.
        if (!(expressHolder.getCloseView() == null)) {
            expressHolder.getCloseView().setOnClickListener(new NativeClickCallback(this));
        }
    }

    @Override
    public final void setBidToken(String bidToken) {
    }

    @Override
    public final void setExpressViewHolder(DrawAdCustomHolder expressHolder) {
        // Must be called before showAdOnMainThread for self-render ads; otherwise the show fails.
        this.expressHolder = expressHolder;
    }
}
