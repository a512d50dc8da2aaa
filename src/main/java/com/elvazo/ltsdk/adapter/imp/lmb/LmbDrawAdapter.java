/*
 * Runs the draw-format native ad flow for one slot. loadAd() creates an LMBNative loader whose
 * DrawLoadListener receives the result, and the loaded LMBNativeAd ends up in nativeAd. Rendering
 * takes one of two paths: showAdOnMainThread() puts either the network's template media view or
 * the host's custom holder into a container, while bindViewForInteraction() attaches the network's
 * ad container to a caller-supplied root view and registers its click and close views. Both paths
 * install a close handler that closes and destroys the ad, and destroy() releases the ad before
 * the loader.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBNative;
import com.elvazo.ltsdk.core.tp.sdk.api.format.LMBNativeAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class LmbDrawAdapter extends DrawAdapterBase
{
    /**
     * Held so destroy() can release the loader as well as the ad.
     */
    public LMBNative nativeLoader;
    /**
     * Null until a load delivers an ad and again after destroy(); the readiness, expiry and
     * data-source checks all read it.
     */
    public LMBNativeAd nativeAd;
    /**
     * Custom view holder used by the non-template branch of showAdOnMainThread.
     */
    public DrawAdCustomHolder expressViewHolder;

    /**
     * Views from the most recent bindViewForInteraction call.
     */
    public View rootView;
    public List clickViews;
    public View closeView;

    public LmbDrawAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean)
    {
        super(context, slot, model, bean);
    }

    @Override
    public void destroy()
    {
        if (this.nativeAd != null)
        {
            this.nativeAd.destroy();
            this.nativeAd = null;
        }
        if (this.nativeLoader != null)
        {
            this.nativeLoader.onDestroy();
            this.nativeLoader = null;
        }
    }

    @Override
    public DrawAdDataSource getDrawAdDataSource()
    {
        // Builds a new wrapper on every call over whichever ad is current, which may be null.
        return new LmbDrawDataSource(this, this.nativeAd);
    }

    @Override
    public boolean isDestroy()
    {
        return this.nativeAd == null;
    }

    @Override
    public boolean isExpired()
    {
        return this.nativeAd == null;
    }

    @Override
    public boolean isExpress()
    {
        // Template ads count as express, because the network supplies their whole media view.
        return this.nativeAd != null && this.nativeAd.isTemplateAd();
    }

    @Override
    public boolean isReady()
    {
        return this.nativeAd != null && this.nativeAd.isAdReady();
    }

    @Override
    public void loadAd()
    {
        super.loadAd();
        this.nativeLoader = new LMBNative(this.context, this.slot.getBuilder().getMediaNetworkAdId());
        this.nativeLoader.setListener(new DrawLoadListener(this));
        this.nativeLoader.load();
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder holder)
    {
        this.expressViewHolder = holder;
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

    @Override
    public void showAdOnMainThread(ViewGroup container)
    {
        if (this.nativeAd == null)
        {
            this.callShowFail(0, "native ad data is null");
        }
        else if (container == null)
        {
            this.callShowFail(0, "render fail, container = null");
        }
        else
        {
            // The listener is set before any view is attached, so events from rendering reach this
            // adapter.
            this.nativeAd.setListener(new DrawNativeAdListener(this));
            if (this.nativeAd.isTemplateAd())
            {
                // Template path: the network builds the whole media view, and that view is centred
                // in the container.
                View mediaView = this.nativeAd.getMediaView(container.getContext(), new MediaViewListener());
                if (mediaView != null)
                {
                    AdViewUtils.removeFromParent(mediaView);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER;
                    container.addView(mediaView, params);
                    // The ad is resumed after its view is attached, and then the container is
                    // registered with no separate click views.
                    this.nativeAd.onResume();
                    this.nativeAd.registerAdView(container, null, null, null, null);
                }
                else
                {
                    this.callShowFail(0, "render fail, media view = null");
                }
            }
            else if (this.expressViewHolder != null && this.expressViewHolder.getRootView() != null)
            {

                // Custom path: the holder's root view goes inside the network's ad container,
                // which in turn goes into the caller's container, so the network container wraps
                // the host layout.
                ViewGroup adViewContainer = this.nativeAd.getCustomAdContainer();
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AdViewUtils.removeFromParent(adViewContainer);
                container.addView(adViewContainer, params);
                // Only the holder's root view is registered as clickable.
                List<View> clickView = new ArrayList<>();
                clickView.add(this.expressViewHolder.getRootView());
                AdViewUtils.removeFromParent(this.expressViewHolder.getRootView());
                adViewContainer.addView(this.expressViewHolder.getRootView());
                this.nativeAd.registerAdView(container, clickView, null, null, this.expressViewHolder.getCloseView());
                this.expressViewHolder.showAd();
                // The close view gets the close-and-destroy handler; a null close view is skipped.
                this.bindCloseListener(this.expressViewHolder.getCloseView());
                // Material is reported only on this custom path, not on the template path.
                ReportThrottle.reportMaterial(this.slot, this.concatBean, this);
            }
            else
            {
                this.callShowFail(0, "fail us custom native ad");
            }
        }
    }

    @Override
    public void bindViewForInteraction(Context activity, View rootView, List clickViews, View closeView)
    {
        // The views are stored before the null check, so they are kept even when the call fails.
        this.rootView = rootView;
        this.clickViews = clickViews;
        this.closeView = closeView;
        if (this.nativeAd == null)
        {
            this.callShowFail(0, "native ad data is null");
        }
        else
        {

            this.nativeAd.setListener(new NativeAdEventListener(this));
            ViewGroup adViewContainer = this.nativeAd.getCustomAdContainer();
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AdViewUtils.removeFromParent(adViewContainer);
            // A root view that is not a ViewGroup gets no ad container, but registration still
            // runs on that root view.
            if (this.rootView instanceof ViewGroup)
            {
                ((ViewGroup) this.rootView).addView(adViewContainer, params);
            }
            this.nativeAd.registerAdView(this.rootView, null, this.clickViews, null, this.closeView);
            this.bindCloseListener(closeView);
            ReportThrottle.reportMaterial(this.slot, this.concatBean, this);
        }
    }

    /**
     * Closes first and then releases the ad and loader, after which isDestroy() and isExpired()
     * return true.
     */
    public void onCloseClick(View v)
    {
        this.callAdClose();
        this.destroy();
    }

    // A click on the given view closes and destroys the ad
    public void bindCloseListener(View view)
    {
        if (view != null)
        {
            view.setOnClickListener(this::onCloseClick);
        }
    }
}
