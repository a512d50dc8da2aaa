/*
 * Draw ad adapter over a mixed recycler ad. loadAd starts a RecyclerMixAdEventLoader with a
 * RecyclerLoadListener, and all state checks read recyclerAd. The ad can be bound in two ways. In
 * the first, the host calls bindViewForInteraction, which stores its views and runs bindView on
 * them. In the second, showAdOnMainThread renders express ads directly or binds the custom
 * holder's root view for self-rendered ads. Ad fields reach the host through
 * RecyclerDrawDataSource, which reads recyclerAd live.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerAdData;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerMixAdEventLoader;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;
import com.elvazo.ltsdk.utils.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public final class DrawAd2 extends DrawAdapterBase {

    /**
     * A null or invalid ad counts as destroyed and expired; a valid one is ready.
     */
    public RecyclerAdData recyclerAd;
    /**
     * Supplied through setExpressViewHolder; the non-express show path cannot display anything
     * without it.
     */
    public DrawAdCustomHolder holder;
    /**
     * The context bindViewForInteraction was given; only it sets this field, and bindView binds
     * with it. loadAd and showAdOnMainThread use the base's context instead.
     */
    public Context bindContext;
    public View rootView;
    public List adViews;
    public View closeView;

    public DrawAd2(Context context,
                   LTAdSlot slot,
                   ConfigModel model,
                   Config.MediaSiteBean.ConcatListBean bean){
        super(context, slot ,model ,bean);
    }

    @Override
    public final void bindViewForInteraction(Context context, View rootView, List adViews, View closeView) {
        this.bindContext = context;
        this.rootView = rootView;
        this.adViews = adViews;
        this.closeView = closeView;
        // bindView reads the four fields just stored, so it must run after they are assigned.
        bindView();
    }

    @Override
    public final boolean isDestroy() {
        return recyclerAd == null || !recyclerAd.isAdValid();
    }

    @Override
    public final boolean isExpired() {
        return recyclerAd == null || !recyclerAd.isAdValid();
    }

    @Override
    public final void destroy() {
        if (null != recyclerAd){
            recyclerAd.destroy();
        }
    }

    @Override
    public final boolean isReady() {
        return recyclerAd != null && recyclerAd.isAdValid();
    }

    @Override
    public final boolean isExpress() {
        // Decides which branch showAdOnMainThread takes.
        return recyclerAd != null && recyclerAd.isNativeExpress();
    }

    @Override
    public final DrawAdDataSource getDrawAdDataSource() {
        // Each call returns a new data source, but they all read this adapter's current
        // recyclerAd.
        return new RecyclerDrawDataSource(this);
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // Requests one ad sized to the full screen from the application context, for example
        // 1080x2400 on such a display. Video autoplay is on and the skip button is not hidden.
        LtAdSlot ttSlot1 = new LtAdSlot.Builder()
                .setPid(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setFetchCount(1)
                .setWidth(AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels)
                .setHeight(AppContextHolder.appContext.getResources().getDisplayMetrics().heightPixels)
                .setIsVideoAutoPlay(true)
                .setIsHideSkipBtn(false)
                .build();

        // The loader uses context and is not kept in a field; destroy acts only on recyclerAd.
        RecyclerMixAdEventLoader eventLoader1 = new RecyclerMixAdEventLoader(context, ttSlot1, new RecyclerLoadListener(this));
        eventLoader1.loadAd();
    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final void setBidToken(String token) {

    }

    @Override
    public final void reportBiddingSuccess(double bidPrice, double succeedSecondPrice) {

    }

    @Override
    public final void reportBiddingLoss(double firstPrice, String reason) {

    }


    public final void bindView() {
        // A rootView that is not a ViewGroup fails with code 0. In that case nothing is bound,
        // reported or given a click listener.
        if (!(rootView instanceof ViewGroup)){
            callShowFail(0 , "rootView 必须是 ViewGroup");
            return;
        }
        recyclerAd.bindAdToView(bindContext ,(ViewGroup) rootView ,adViews,new DrawBindListener(this));

        // 物料事件上报
        ReportThrottle.reportMaterial(slot, concatBean, this);

        // 渲染原生广告
        Activity activity = ActivityTracker.getCurrentActivity();
        // Rendering needs a live current activity. Without one the ad stays bound but is not
        // rendered.
        if (activity != null && !activity.isFinishing()) {
            recyclerAd.render(activity);
        }

        // 给 closeView 设置点击事件
        if (closeView != null) {
            // A click on closeView runs onAdClick, which ends the ad.
            closeView.setOnClickListener(this::onAdClick);
        }
    }


    /**
     * Destroys the ad first and then closes, while onCloseClick closes first and then destroys.
     * Either way recyclerAd stays non-null, and readiness then depends on isAdValid.
     */
    public final void onAdClick(View view){
        // 手动销毁广告
        if (recyclerAd != null) {
            recyclerAd.destroy();
        }
        // 关闭广告
        callAdClose();
    }




    @Override
    public final void setExpressViewHolder(DrawAdCustomHolder drawAdCustomHolder) {
        this.holder = drawAdCustomHolder;
    }

    public final void onCloseClick(View view) {
        // 关闭并手动销毁广告
        callAdClose();
        if (recyclerAd != null) {
            recyclerAd.destroy();
        }
    }

    @Override
    public void showAdOnMainThread(ViewGroup adContainer) {
         // Without a loaded ad there is nothing to render, so the show fails with code 0.
         if (recyclerAd == null) {
            callShowFail(0, "广告渲染失败");
            return;
        }
        // The container's context must itself be an Activity. A context wrapper around an activity
        // fails this instanceof check.
        Context viewContext = adContainer.getContext();
        if (!(viewContext instanceof Activity)) {
            callShowFail(0 , "广告渲染失败，布局的父Context对象必须是Activity");
            return;
        }
        Activity activity = (Activity) viewContext;
        if(isExpress()){
            // Express ads get a listener that holds the container, then render straight into the
            // activity.
            recyclerAd.setExpressAdInteractionListener(new ExpressInteractionListener(this , adContainer));
            recyclerAd.render(activity);
        } else {
            // Self-rendered ads need a holder with a root view; a close view is optional and, if
            // present, is wired to onCloseClick.
            if (null != holder && holder.getRootView() != null){
                if (holder.getCloseView() != null) {
                    holder.getCloseView().setOnClickListener(this::onCloseClick);
                }
                ViewGroup adView = holder.getRootView();

                // The root is detached from any earlier parent first, because Android refuses to
                // add a view that already has a parent.
                AdViewUtils.removeFromParent(adView);
                // This local list registers only the holder root as the interaction view. It is
                // separate from the adViews field that bindView uses.
                List<View> adViews = new ArrayList<>();
                adViews.add(adView);

                recyclerAd.bindAdToView(context, adView, adViews, new
                        DrawRootBindListener(this));
                ReportThrottle.reportMaterial(slot, concatBean, this);
                // 渲染原生广告
                recyclerAd.render(activity);
                // The view is added to the container only after it has been bound and rendered.
                adContainer.addView(adView);
                if (null != holder){
                    holder.showAd();
                }
            }else {
                callShowFail(0 ,"未提供自渲染布局");
            }
        }
    }

}
