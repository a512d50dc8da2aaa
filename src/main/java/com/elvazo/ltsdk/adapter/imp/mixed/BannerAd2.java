/*
 * Banner adapter. loadAd validates the slot chain, resolves an Activity, builds an LtAdSlot and
 * starts a BannerAdEventLoader. BannerLoadListener then fills bannerAd and reports the price.
 * showAdOnMainThread attaches BannerInteractionListener and shows the stored ad. State checks all
 * depend on bannerAd and its isAdValid, and destroy releases the kept loader.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.ad.banner.BannerAdEventLoader;
import com.elvazo.ltsdk.art.core.ad.banner.IBannerAd;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.utils.AppContextHolder;

public final class BannerAd2 extends AbstractBannerAdapter {

    /**
     * Set by BannerLoadListener on success. A null or invalid ad counts as both destroyed and
     * expired.
     */
    public IBannerAd bannerAd;
    /**
     * Kept so that destroy can release the loader after the load finishes.
     */
    public BannerAdEventLoader eventLoader;

    public BannerAd2(Context context,
                     LTAdSlot slot ,
                     ConfigModel model ,
                     Config.MediaSiteBean.ConcatListBean bean){
     super(context, slot ,model ,bean);
    }

    @Override
    public final boolean isDestroy() {
        // 检查广告状态
        return bannerAd == null || !bannerAd.isAdValid();
    }

    @Override
    public final boolean isExpired() {
        return bannerAd == null || !bannerAd.isAdValid();
    }

    @Override
    public final void destroy() {
        // 释放广告资源
        if (eventLoader != null){
            eventLoader.destroy();
        }
    }

    @Override
    public final boolean isReady() {
        return bannerAd != null && bannerAd.isAdValid();
    }

    @Override
    public final void loadAd() {
        super.loadAd();
        // Each missing link (slot, builder, media network ad id) fails the load with code 0 and
        // returns before any loader is created.
        if (slot == null){
            callLoadFail(0 , "slot obj = null");
            return;
        }

        if (slot.getBuilder() == null){
            callLoadFail(0 , "slot.build obj = null");
            return;
        }

        if (slot.getBuilder().getMediaNetworkAdId() == null){
            callLoadFail(0 , "slot.build.mediaId = null");
            return;
        }

        // The loader needs an Activity. The adapter's context is used when it is one; otherwise
        // the tracked current activity is used, and the load fails if neither exists.
        Activity activity = context instanceof Activity
                ? (Activity) context
                : null;

        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null) {
            callLoadFail(0 , "load banner requires Activity");
            return;
        }

        // Asks for one ad with auto render off, at the full screen width and a fixed height of
        // 240. On a 1080-pixel-wide screen the request is 1080x240. Audio is muted when there is
        // no model, and otherwise follows the media site's mute setting.
        LtAdSlot ttSlot = new LtAdSlot.Builder()
                .setPid(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .setFetchCount(1)
                .setAutoRender(false) // 关闭自动渲染
                .setWidth(AppContextHolder.appContext.getResources().getDisplayMetrics().widthPixels)
                .setHeight(240)
                .build();

        // 保存广告加载器
        eventLoader = new BannerAdEventLoader(activity, ttSlot, new BannerLoadListener(this));
        // Loading is asynchronous; the result arrives only through BannerLoadListener.
        eventLoader.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup adContainer) {
        // 将广告渲染到容器中
        if (bannerAd != null && adContainer != null) {
            // 回调横幅广告交互事件
            bannerAd.setInteractionListener(new BannerInteractionListener(this));
            bannerAd.showAd(adContainer);
        }else {
            // Show fails with code 0 if no ad was loaded or the container is null.
            callShowFail(0,"广告渲染失败");
        }
    }

    @Override
    public final void setBidToken(String s) {

    }

    @Override
    public final boolean isClientBidding() {
        return true;
    }

    @Override
    public final void reportBiddingSuccess(double bidPrice, double succeedSecondPrice) {
    }

    @Override
    public final void reportBiddingLoss(double firstPrice, String reason) {
    }
}
