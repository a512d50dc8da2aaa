/*
 * Serves a GDT draw ad either as an express (template) ad or a self-rendered native ad, chosen per
 * load by the media site config. loadAd validates the slot, copies the bid price and creates one
 * of expressLoad or nativeLoad, with a callback adapter bound to this object. The state checks
 * test expressLoad first, then nativeLoad. A self-rendered show needs a layout from
 * setExpressViewHolder, which is wrapped in a NativeAdContainer, bound for click tracking and
 * added to the caller's ViewGroup.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.gdt.nativeexpress.NativeExpressLoad;
import com.elvazo.ltsdk.core.gdt.natives.NativeUnifiedLoad;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public final class GdtDrawAdapter extends DrawAdapterBase {

    /**
     * Copied from concatBean in loadAd and read by both callback adapters when they report a
     * successful load; it stays 0.0 without a concatBean.
     */
    public double bidPrice = 0.0d;
    public NativeExpressLoad expressLoad;
    public NativeUnifiedLoad nativeLoad;

    //<editor-fold desc="构造方法">
    public GdtDrawAdapter(@NonNull Context context, @NonNull LTAdSlot adSlot,
                          @NonNull ConfigModel configModel, @NonNull Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, adSlot, configModel, concatListBean);
    }
    //</editor-fold>

    //<editor-fold desc="父类方法">
    @Override
    public boolean isReady() {
        // An express ad counts as ready once its view exists. The native branch delegates to the
        // loader, and with no loader at all the answer is false.
        if (expressLoad != null) {
            return expressLoad.getAdView() != null;
        } else if (nativeLoad != null) {
            return nativeLoad.isReady();
        }
        return false;
    }

    @Override
    public boolean isExpress() {
        return expressLoad != null;
    }

    @Override
    public boolean isDestroy() {
        // True both before the first load and after destroy, since both loaders are null in those
        // states.
        return expressLoad == null && nativeLoad == null;
    }

    @Override
    public boolean isClientBidding() {
        return false;
    }

    @Override
    public void setBidToken(@NonNull String bidToken) {

    }

    @Override
    public void reportBiddingSuccess(double price, double secondPrice) {

    }

    @Override
    public void reportBiddingLoss(double winPrice, @NonNull String reason) {

    }

    @Override
    public void destroy() {
        if (expressLoad != null) {
            expressLoad.destroy();
            expressLoad = null;
        }
        if (nativeLoad != null) {
            nativeLoad.destroy();
            nativeLoad = null;
        }
        // Dropping the cached data source makes getDrawAdDataSource build a new one from the next
        // load's ad data.
        dataSource = null;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // Any missing link among slot, builder and network ad id fails the load with code 0 before
        // a loader exists.
        if (this.slot == null || this.slot.getBuilder() == null || this.slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        Config.MediaSiteBean siteBean = configModel.getMediaSiteBean();
        if (siteBean == null) {
            callLoadFail(0, "not media site bean");
            return;
        }
        if (this.concatBean != null) this.bidPrice = this.concatBean.getBidPrice();
        if (siteBean.isExpress()) {
            // Non-positive slot sizes become -1; for example, width 0 and height 300 are passed on
            // as -1 and 300.
            int width = this.slot.getBuilder().getWidth() > 0 ? this.slot.getBuilder().getWidth() : -1;
            int height = this.slot.getBuilder().getHeight() > 0 ? this.slot.getBuilder().getHeight() : -1;
            expressLoad = new NativeExpressLoad(this.context, this.slot.getBuilder().getMediaNetworkAdId(), width, height);
            expressLoad.setNativeExpressCallBack(new GdtNativeExpressCallbackAdapter(this));
            expressLoad.loadNativeExpressAd();
        } else {
            nativeLoad = new NativeUnifiedLoad(this.context, this.slot.getBuilder().getMediaNetworkAdId());
            nativeLoad.setNativeCallBack(new GdtNativeCallbackAdapter(this));
            nativeLoad.loadNativeAd();
        }
    }

    @Override
    public void showAdOnMainThread(@NonNull ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "viewGroup is null");
            return;
        }
        if (expressLoad != null) {
            if (expressLoad.getAdView() == null) {
                callShowFail(0, "express ad is null");
                return;
            }
            // Exceptions from the express show are turned into callShowFail instead of reaching the
            // caller.
            try {
                expressLoad.show(viewGroup);
                return;
            } catch (Exception e) {
                callShowFail(0, "show express ad error: " + e.getMessage());
                return;
            }
        }
        if (nativeLoad == null) {
            callShowFail(0, "ad data is null");
            return;
        }
        if (!nativeLoad.isReady()) {
            callShowFail(0, "native ad is null");
            return;
        }
        // Self-rendering has no layout of its own; without a holder and its root view, the show
        // fails.
        if (expressViewHolder == null || expressViewHolder.getRootView() == null) {
            callShowFail(0, "自渲染需要 setExpressViewHolder 提供布局");
            return;
        }
        ViewGroup rootView = expressViewHolder.getRootView();
        // Detaching first lets the same root view be reused across shows, since addView throws for
        // a child that still has a parent.
        AdViewUtils.removeFromParent(rootView);
        NativeAdContainer adContainer = new NativeAdContainer(this.context);
        adContainer.addView(rootView);
        List<View> clickViewList = new ArrayList<>();
        // Only the container is registered as a click view, so a tap anywhere inside it counts as
        // an ad click.
        clickViewList.add(adContainer);
        try {//监测点击
            nativeLoad.bindAdToView(this.context, adContainer, clickViewList);
        } catch (Exception e) {
            callShowFail(0, "bind ad to view error: " + e.getMessage());
            return;
        }
        // The container joins the caller's ViewGroup only after binding succeeds, so a failed bind
        // leaves that ViewGroup unchanged.
        viewGroup.addView(adContainer);//添加到视图树
        expressViewHolder.showAd();//控制view的显示
        ReportThrottle.reportMaterial(slot, this.concatBean, this);
        if (expressViewHolder.getCloseView() != null) {
            expressViewHolder.getCloseView().setOnClickListener(new GdtDrawCloseClickListener(this));
        }
    }
    //</editor-fold>

    //<editor-fold desc="自渲染视图">
    public GdtDrawAdDataSource dataSource;
    public DrawAdCustomHolder expressViewHolder;

    public void setExpressViewHolder(DrawAdCustomHolder holder) {
        this.expressViewHolder = holder;
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        // Express ads have no self-render data, so this returns null for them. Otherwise the data
        // source is built once from the loader's ad data and reused until destroy.
        if (expressLoad != null) return null;
        if (nativeLoad != null && nativeLoad.getAdData() != null) {
            if (dataSource == null) dataSource = new GdtDrawAdDataSource(this, nativeLoad.getAdData());
            return dataSource;
        }
        return null;
    }

    @Override
    public void bindViewForInteraction(@NonNull Context context, @NonNull View adContainer,
                                       @Nullable List<View> clickViews, @Nullable View closeView) {

    }
    //</editor-fold>
}
