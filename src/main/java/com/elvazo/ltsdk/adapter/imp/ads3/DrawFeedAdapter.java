/*
 * Loads one draw or feed ad in template or self-rendered form and shows it. loadAd chooses the
 * request from the media site's express flag. The load listeners then set exactly one of expressAd
 * or feedAd, and every other method branches on which one is set, checking expressAd first. A
 * template ad renders into the caller's container. A feed ad is either laid out from a holder
 * given through setExpressViewHolder or bound to the caller's own views, with getDrawAdDataSource
 * supplying its data.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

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
import com.elvazo.ltsdk.core.zl.adsdk.AdSdk;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLFeed;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLNativeExpress;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.AdCode;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

import java.util.ArrayList;
import java.util.List;

public final class DrawFeedAdapter extends DrawAdapterBase {

    // 模板广告
    public LTMBZLNativeExpress expressAd;
    // 自渲染广告
    public LTMBZLFeed feedAd;
    // 自绑定相关
    public View rootView;
    /**
     * The caller's views registered for interaction on a bound feed ad.
     */
    public List nativeViews;
    /**
     * The caller's close view; a click on it closes and destroys the ad.
     */
    public View closeView;
    // 自渲染 - 自定义布局
    public DrawAdDataSourceImpl dataSource;
    /**
     * The caller's layout for the self-rendered path; showAdOnMainThread fails with a show error
     * without it.
     */
    public DrawAdCustomHolder expressViewHolder;

    public DrawFeedAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, slot, model, concatListBean);
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // Each link of the chain is checked, so a missing ad id is reported through callLoadFail
        // rather than thrown.
        if (slot == null || slot.getBuilder() == null || slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        if (configModel.getMediaSiteBean() == null) {
            callLoadFail(0, "not media site bean");
            return;
        }
        final LTMBZLAdNative adNative = AdSdk.getAdManager().createAdNative(context);
        // The flag picks the request type only at load time; showing later branches on which ad
        // actually came back.
        if (configModel.getMediaSiteBean().isExpress()) {
            // 模板
            adNative.loadNativeExpressAd(new AdCode.Builder()
                            .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                            .setMute(configModel == null || configModel.getMediaSiteBean().isMute())
                            .setAdCount(1)
                            .build(),
                    new NativeExpressLoadListener(this));
            // Returning here stops the template path from also sending the feed request below,
            // which sets no mute flag.
            return;
        }
        // 自渲染 或 自绑定
        adNative.loadFeedAd(new AdCode.Builder()
                .setCodeId(slot.getBuilder().getMediaNetworkAdId())
                .setAdCount(1)
                .build(), new FeedLoadListener(this));
    }

    @Override
    public void bindViewForInteraction(Context context, View rootView, List nativeViews, View closeView) {
        // The views are stored before the checks, so they are kept even when binding then fails.
        this.rootView = rootView;
        this.nativeViews = nativeViews;
        this.closeView = closeView;
        if (feedAd == null || !feedAd.isValid()) {
            callShowFail(0, "feed ad is null or invalid");
            return;
        }
        // 这里rootView必须是ViewGroup
        if (!(this.rootView instanceof ViewGroup)) {
            callShowFail(0, "rootView 必须是 ViewGroup");
            return;
        }
        // The listener is set before the views are registered, and the material report runs only
        // after a successful registration.
        feedAd.setAdInteractionListener(new BoundFeedInteractionListener(this));
        feedAd.registerViewForInteraction((ViewGroup) this.rootView, this.nativeViews);
        ReportThrottle.reportMaterial(slot, concatBean, this);
        // 注册关闭按钮
        if (this.closeView != null) {
            this.closeView.setOnClickListener(new FeedCloseClickListener(this));
        }
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "viewGroup is null");
            return;
        }
        // A held template ad always takes priority over the feed path.
        if (expressAd != null) {
            if (!expressAd.isValid()) {
                callShowFail(0, "express ad is null or invalid");
                return;
            }
            expressAd.setRenderListener(new ExpressRenderListener(this, viewGroup));
            // 模板广告交互事件
            expressAd.setAdInteractionListener(new ExpressInteractionListener(this));
            // The view is not added here; ExpressRenderListener adds it on render success, using
            // the container it captured.
            expressAd.render();
            return;
        }
        if (feedAd == null) {
            callShowFail(0, "ad data is null");
            return;
        }
        if (!feedAd.isValid()) {
            callShowFail(0, "feed ad is null or invalid");
            return;
        }
        if (expressViewHolder == null || expressViewHolder.getRootView() == null) {
            callShowFail(0, "自渲染需要 setExpressViewHolder 提供布局");
            return;
        }
        // 自渲染
        ViewGroup rootView = expressViewHolder.getRootView();
        // The holder's root view is the only view registered for interaction.
        List<View> list = new ArrayList<>();
        list.add(rootView);
        // 为广告设置具体的事件交互监听
        feedAd.setAdInteractionListener(new DrawFeedInteractionListener(this));
        // 注册广告交互布局
        feedAd.registerViewForInteraction(rootView, list);
        // 添加广告view
        viewGroup.addView(rootView);
        // The holder's showAd runs only after its root view has been added to the container, and
        // the material report follows.
        expressViewHolder.showAd();
        ReportThrottle.reportMaterial(slot, concatBean, this);
        // 手动注册关闭按钮点击
        if (expressViewHolder.getCloseView() != null) {
            expressViewHolder.getCloseView().setOnClickListener(new ExpressCloseClickListener(this));
        }
    }

    @Override
    public void destroy() {
        // Both ads are destroyed and cleared along with the cached data source, so isReady then
        // returns false and isDestroy returns true.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        dataSource = null;
    }

    /**
     * With a template ad held, only that ad's validity counts; with neither ad held, the adapter
     * counts as destroyed.
     */
    @Override
    public boolean isDestroy() {
        // 模板广告则判断模板广告
        if (expressAd != null) {
            return !expressAd.isValid();
        }
        // 请求成功的广告判断广告是否存在
        if (feedAd == null) {
            return true;
        }
        return !feedAd.isValid();
    }

    @Override
    public boolean isExpress() {
        return (expressAd != null);
    }

    @Override
    public boolean isReady() {
        if (expressAd != null) {
            return expressAd.isValid();
        }
        if (feedAd != null) {
            return feedAd.isValid();
        }
        return false;
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder expressViewHolder) {
        this.expressViewHolder = expressViewHolder;
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        // 模板广告不需要处理
        if (expressAd != null) {
            return null;
        }
        // 自渲染需要数据处理, 获取数据
        if (feedAd == null) {
            return null;
        }
        // Created once per feed ad and reused. destroy clears it, so a later ad gets a new
        // instance.
        if (dataSource == null) {
            dataSource = new DrawAdDataSourceImpl(this, feedAd);
        }
        return dataSource;
    }

    @Override
    public boolean isClientBidding() {
        // Always true. The bidding callbacks below do not change the adapter.
        return true;
    }

    @Override
    public void reportBiddingLoss(double lossEcpm, String reason) {

    }

    @Override
    public void reportBiddingSuccess(double ecpm, double priceLevelMax) {

    }

    @Override
    public void setBidToken(String bidToken) {

    }
}
