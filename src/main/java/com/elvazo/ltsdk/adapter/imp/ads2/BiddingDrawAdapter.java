/*
 * Adapts one Draw ad slot to the SYAdSdk ad manager and serves it in either of two forms, chosen
 * by the media site config: an express ad that renders its own view, or a native ad drawn into a
 * layout the host supplies. loadAd() picks the form and hands this adapter to the matching load
 * listener, and the expressAd or nativeAd field then holds the result. Readiness, destroyed state,
 * showing and the data source all check expressAd first and nativeAd second. The adapter reports
 * itself as client bidding, and its bidding hooks ignore their arguments.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltadsdk.SYAdSdk;
import com.elvazo.ltadsdk.api.SYAdLoadParams;
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd;
import com.elvazo.ltadsdk.api.ad.SYNativeAd;
import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads2 realizes Draw advertisement C2S bidding
 */
public final class BiddingDrawAdapter extends DrawAdapterBase {

    public SYFeedExpressAd expressAd;
    public SYNativeAd nativeAd;
    public View closeView;


    public BiddingDrawAdapter(Context context, LTAdSlot slot, ConfigModel model, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, model, bean);
    }

    //region DrawAdapterBase implementation

    @Override
    public final void loadAd() {
        super.loadAd();
        // The media network ad id becomes the SDK slot id, so without it there is nothing to
        // request and the load fails at once with code 0.
        if (slot == null
                || slot.getBuilder() == null
                || slot.getBuilder().getMediaNetworkAdId() == null) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }

        // Muting falls back to true when the model or media site bean is missing, but the check
        // just below then stops that load, so a request that is sent always takes its mute flag
        // from isMute().
        SYAdLoadParams adLoadParams = new SYAdLoadParams.Builder()
                .setSlotId(slot.getBuilder().getMediaNetworkAdId())
                .setVideoMute(configModel == null || configModel.getMediaSiteBean() == null || configModel.getMediaSiteBean().isMute())
                .build();
        if (configModel == null || configModel.getMediaSiteBean() == null) {
            callLoadFail(0, "not media site bean");
            return;
        }
        // isExpress() on the media site decides which SDK call is made and therefore which field,
        // expressAd or nativeAd, the listener is given to fill.
        if (configModel.getMediaSiteBean().isExpress()) {
            SYAdSdk.getAdManger().loadFeedExpressAd(adLoadParams, new SyFeedLoadListener(this));
        } else {
            SYAdSdk.getAdManger().loadNativeAd(adLoadParams, new SyNativeLoadListener(this));
        }
    }


    @Override
    public boolean isReady() {
        // An express ad takes precedence, and with neither ad loaded the adapter is not ready.
        if (expressAd != null) {
            return expressAd.isValid();
        }
        if (nativeAd != null) {
            return nativeAd.isValid();
        }
        return false;
    }

    @Override
    public void destroy() {
        // Both fields are cleared, so afterwards isDestroy() returns true, isExpress() returns
        // false and getDrawAdDataSource() returns null; dropping dataSource means a later native
        // ad gets a new wrapper.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (dataSource != null) {
            dataSource = null;
        }
    }

    @Override
    public boolean isDestroy() {
        // With no ad loaded, the adapter counts as destroyed; otherwise this is simply the inverse
        // of the SDK's isValid().
        if (expressAd != null) {
            return !expressAd.isValid();
        }
        if (nativeAd != null) {
            return !nativeAd.isValid();
        }
        return true;
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        if (viewGroup == null) {
            callShowFail(0, "viewGroup is null");
            return;
        }
        if (expressAd != null) {
            // Without an eventListener the express ad is not rendered at all, and no error is
            // reported.
            if (eventListener == null) {
                return;
            }
            expressAd.setAdInteractionListener(new SyFeedInteractionListener(this));
            View view = expressAd.render(viewGroup.getContext());
            try {
                if (view != null) {
                    // The rendered view may still have a parent, and adding it again would throw,
                    // so it is detached first; any exception here is reported together with the
                    // slot's network ad id.
                    AdViewUtils.removeFromParent(view);
                    viewGroup.addView(view);
                } else {
                    callShowFail(0, "template view is null");
                }
            } catch (Exception e) {
                callShowFail(0, "ad render error from " + slot.getBuilder().getMediaNetworkAdId());
            }
            return;
        }
        if (nativeAd == null) {
            callShowFail(0, "ad data is null");
            return;
        }
        // The native path needs a layout from setExpressViewHolder (the message reads
        // "self-rendering needs setExpressViewHolder to provide a layout").
        if (expressHolder == null || expressHolder.getRootView() == null) {
            callShowFail(0, "自渲染需要 setExpressViewHolder 提供布局");
            return;
        }
        ViewGroup rootView = expressHolder.getRootView();
        ArrayList<View> clickView = new ArrayList<>();
        // Only the holder's root view is registered as clickable, so a tap anywhere in the layout
        // counts as an ad click.
        clickView.add(expressHolder.getRootView());
        nativeAd.registerViewForInteraction(rootView, clickView, new SyNativeInteractionListener(this));
        AdViewUtils.removeFromParent(rootView);
        viewGroup.addView(rootView);
        expressHolder.showAd();
        ReportThrottle.reportMaterial(slot, concatBean, this);
        // The close view is optional; when present, its click is routed through
        // SyNativeCloseClickListener.
        if (expressHolder.getCloseView() != null) {
            expressHolder.getCloseView().setOnClickListener(new SyNativeCloseClickListener(this));
        }
    }

    @SuppressWarnings({"ConstantConditions", "ResultOfMethodCallIgnored"})
    @Override
    public final void bindViewForInteraction(Context context, View rootView, List<View> clickViewList, View closeView) {
        // This entry point is for hosts that build their own native layout: the views the caller
        // passes in are registered in place of the holder's views, and the given closeView is
        // stored and gets a SyNativeCloseClickListener (it is the close view).
        this.closeView = closeView;
        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;

            // The root must be a ViewGroup because the SDK registers interaction on a container.
            nativeAd.registerViewForInteraction(viewGroup, clickViewList, new SyNativeShowListener(this));
            //上报物料
            ReportThrottle.reportMaterial(slot, concatBean, this);
            if (this.closeView != null) {
                this.closeView.setOnClickListener(new SyNativeCloseClickListener(this));
            }
        } else {
            callShowFail(0, "rootView 必须是 ViewGroup");
        }
    }
    //endregion

    //region DrawAdapterBase implementation

    public DrawAdCustomHolder expressHolder;

    @Override
    public final void setExpressViewHolder(DrawAdCustomHolder holder) {
        expressHolder = holder;
    }

    /**
     * Built lazily and cached, so repeated calls for the same native ad return the same wrapper
     * object.
     */
    public SyNativeDrawDataSource dataSource;

    @Override
    public final DrawAdDataSource getDrawAdDataSource() {
        // A data source exists only for a loaded native ad; express ads supply their own view and
        // get null.
        if (expressAd != null) {
            return null;
        }
        if (nativeAd == null) {
            return null;
        }
        if (dataSource == null) {
            dataSource = new SyNativeDrawDataSource(this, nativeAd);
        }
        return dataSource;
    }

    @Override
    public final boolean isExpress() {
        return expressAd != null;
    }
    //endregion

    //region Client bidding

    @Override
    public boolean isClientBidding() {
        // Client bidding is declared here, while the token and the win or loss results are
        // deliberately ignored.
        return true;
    }

    @Override
    public void setBidToken(String token) {
        // no-op
    }

    @Override
    public void reportBiddingSuccess(double winPrice, double secPrice) {
        // no-op
    }

    @Override
    public void reportBiddingLoss(double winPrice, String loseReason) {
        // no-op
    }
    //endregion
}
