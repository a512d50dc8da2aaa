/*
 * Loads one BLK self-render (native) ad for the draw format, in the form of BlkBannerAdapter; its
 * material reaches the host through BlkDrawDataSource. It is shown either in the host's custom
 * holder (showAdOnMainThread) or on the host's own views (bindViewForInteraction); both register
 * the clickable views with the SDK, report the material, and close and destroy the ad on a tap of
 * the close view.
 */
package com.elvazo.ltsdk.adapter.imp.blk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.blk.api.AdListener;
import com.elvazo.ltsdk.core.blk.api.AdRequest;
import com.elvazo.ltsdk.core.blk.api.NativeAd;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Draw adapter over one BLK NativeAd that the host renders itself: isExpress is false, so the host
 * builds views from getDrawAdDataSource and hands them back. nativeAd is set by loadAd and cleared
 * by destroy. Readiness, the data source and both display paths all need it non-null and ready.
 */
public final class BlkDrawAdapter extends DrawAdapterBase
{
    public NativeAd nativeAd;
    /**
     * Set by the host through setExpressViewHolder. showAdOnMainThread can show only when this
     * holder and its root view are present.
     */
    public DrawAdCustomHolder expressViewHolder;

    public BlkDrawAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean)
    {
        super(context, slot, model, bean);
    }

    @Override
    public void destroy()
    {
        if (this.nativeAd != null)
        {
            this.nativeAd.destroyAd();
            this.nativeAd = null;
        }
    }

    @Override
    public boolean isDestroy()
    {
        // Exact negation of isReady. An ad that exists but reports not ready also counts as
        // destroyed.
        return this.nativeAd == null || !this.nativeAd.isReady();
    }

    @Override
    public boolean isReady()
    {
        return this.nativeAd != null && this.nativeAd.isReady();
    }

    @Override
    public boolean isExpress()
    {
        return false;
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource()
    {
        // Builds a new BlkDrawDataSource on each call from the ad's current native data. It
        // returns null while the ad isn't ready, so callers must check for null.
        return this.isReady() ? new BlkDrawDataSource(this, this.nativeAd.getNativeAdData()) : null;
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder holder)
    {
        this.expressViewHolder = holder;
    }

    @Override
    public void loadAd()
    {
        // The base loadAd runs before the checks, so it happens even when a check then fails the
        // load.
        super.loadAd();
        // The three checks stop at the first missing piece, each with its own message. For
        // example, a slot whose builder is null fails with "slot.build obj = null" and the ad id
        // is never read.
        if (this.slot == null)
        {
            this.callLoadFail(0, "slot obj = null");
            return;
        }
        if (this.slot.getBuilder() == null)
        {
            this.callLoadFail(0, "slot.build obj = null");
            return;
        }
        if (this.slot.getBuilder().getMediaNetworkAdId() == null)
        {
            this.callLoadFail(0, "slot.build.mediaId = null");
            return;
        }
        // Mute is on when there is no config model. With a model, the media site bean decides, so
        // a model whose isMute is false plays sound.
        AdRequest adRequest = new AdRequest.Builder()
                .setCodeId(this.slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(this.configModel == null || this.configModel.getMediaSiteBean().isMute())
                .build();
        this.nativeAd = new NativeAd(adRequest, new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Reads the nativeAd field when the SDK calls back, which comes after the
                // constructor's result has been stored in it below.
                callLoadSuccess(nativeAd.getEcpm(), "");
            }

            @Override
            public void onAdFailed(int code, String message)
            {
                callLoadFail(code, message);
            }

            @Override
            public void onAdShow()
            {
                callAdShow();
            }

            @Override
            public void onAdClick()
            {
                callAdClick();
            }

            @Override
            public void onAdClose()
            {
                callAdClose();
            }
        });
        this.nativeAd.loadAd();
    }

    @Override
    public void showAdOnMainThread(ViewGroup container)
    {
        // A null container and an ad that isn't ready share one failure message.
        if (container == null || !this.isReady())
        {
            this.callShowFail(0, "广告未准备好");
        }
        else if (this.expressViewHolder != null && this.expressViewHolder.getRootView() != null)
        {
            // Detached first because an Android view can have only one parent; this lets the same
            // holder be shown again in a new container.
            AdViewUtils.removeFromParent(this.expressViewHolder.getRootView());
            container.addView(this.expressViewHolder.getRootView());
            // In this path only the holder's root view is registered as clickable.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(this.expressViewHolder.getRootView());
            this.expressViewHolder.showAd();
            this.register(container, clickViews, this.expressViewHolder.getCloseView());
        }
        else
        {
            // Reached when the host never supplied a holder, or the holder's root view is null.
            this.callShowFail(0, "fail us custom native ad");
        }
    }

    @Override
    public void bindViewForInteraction(Context context, View rootView, List<View> clickViews, View closeView)
    {
        // The registration needs a ViewGroup, so a root view of any other type fails the show, as
        // does an ad that isn't ready.
        if (!this.isReady() || !(rootView instanceof ViewGroup))
        {
            this.callShowFail(0, "native ad data is null");
            return;
        }
        this.register((ViewGroup) rootView, clickViews, closeView);
    }

    // Registers the clickable views, reports the material, and makes the close view close and destroy the ad.
    private void register(ViewGroup container, List<View> clickViews, View closeView)
    {
        this.nativeAd.registerViewForInteraction(container, clickViews);
        if (closeView != null)
        {
            // The close tap reports the close before destroy clears nativeAd. After it, isReady is
            // false and later shows or binds fail.
            closeView.setOnClickListener(v -> {
                this.callAdClose();
                this.destroy();
            });
        }
        // Runs on every register, so showing or binding the same ad twice reports the material
        // twice.
        ReportThrottle.reportMaterial(this.slot, this.concatBean, this);
    }

    @Override
    public boolean isClientBidding()
    {
        return true;
    }

    @Override
    public void setBidToken(String token)
    {

    }

    @Override
    public void reportBiddingLoss(double ecpm, String reason)
    {
    }

    @Override
    public void reportBiddingSuccess(double bidPrice, double secondPrice)
    {
    }
}
