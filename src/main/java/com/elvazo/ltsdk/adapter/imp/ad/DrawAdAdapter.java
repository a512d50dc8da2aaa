/*
 * Adapts a draw-style ad slot to LtmbSdk. On each load it picks between a template (express) ad
 * and a self-rendered native ad, based on the media site config's express flag. loadAd stores that
 * choice in expressMode, and isReady, isDestroy, isExpress, getDrawAdDataSource and
 * showAdOnMainThread all branch on it. Starting one kind of load releases any held ad of the other
 * kind, so at most one of expressAd and selfRenderAd is kept. A self-render ad is shown either
 * through renderExpressAd, which places the holder's root view in the container, or through
 * bindViewForInteraction with views the host supplies. Close clicks and destroy release both ads
 * and drop the cached data source.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.mob.ad.self.NativeFeedsData;
import com.elvazo.ltsdk.core.kat.sdk.AdLoadParams;
import com.elvazo.ltsdk.core.kat.sdk.LtmbSdk;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.ReportThrottle;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class DrawAdAdapter extends DrawAdapterBase {

    /**
     * Template ad, used only in express mode; releaseExpressAd closes it and sets it to null.
     */
    public TemplateAd expressAd;

    /**
     * Self-rendered ad, used only when expressMode is false; it is closed and nulled on destroy,
     * on close clicks and before an express load.
     */
    public NativeFeedsData selfRenderAd;
    /**
     * Set only by loadAd from the media site config. It stays false until then, so before any load
     * the adapter answers every query as a self-render adapter.
     */
    public boolean expressMode;
    /**
     * Supplies the custom layout that renderExpressAd needs; without it that path fails with a
     * show error.
     */
    public DrawAdCustomHolder expressViewHolder;
    /**
     * Created lazily and cached by getDrawAdDataSource; set back to null whenever selfRenderAd is
     * released.
     */
    public NativeFeedDataSource drawDataSource;

    /**
     * Holds the closeView argument of bindViewForInteraction; bindSelfRenderViews attaches the
     * close handler to it.
     */
    public View closeView;
    public List clickViews;
    public View interactionView;

    public DrawAdAdapter(Context context, LTAdSlot adSlot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatListBean) {
        super(context, adSlot, configModel, concatListBean);
    }

    @Override
    public boolean isReady() {
        // In express mode, any exception from the ad's controller proxy counts as not ready rather
        // than being passed on.
        if (expressMode) {
            try {
                return expressAd != null && expressAd.getAdControllerProxy().isReady();
            } catch (Exception ignored) {
                return false;
            }
        }
        return selfRenderAd != null && selfRenderAd.isReady();
    }

    @Override
    public boolean isDestroy() {
        // An express ad counts as destroyed unless it is present and ready, and a proxy exception
        // falls through to true. A self-render ad counts as destroyed only when the reference is
        // null.
        if (expressMode) {
            try {
                if (expressAd != null && expressAd.getAdControllerProxy().isReady()) return false;
            } catch (Exception ignored) {
            }
            return true;
        }
        return selfRenderAd == null;
    }

    @Override
    public void destroy() {
        // Releases both kinds unconditionally, because expressMode alone does not show which ad
        // field is still set.
        releaseExpressAd();
        if (selfRenderAd != null) {
            try {
                selfRenderAd.closeAd();
            } catch (Exception ignored) {
            }
            selfRenderAd = null;
        }
        drawDataSource = null;
    }

    @Override
    public boolean isClientBidding() {
        // Always reports client-side bidding; the bidding callbacks below do nothing.
        return true;
    }

    @Override
    public boolean isExpress() {
        return expressMode && expressAd != null;
    }

    @Override
    public void setBidToken(String content) {

    }

    @Override
    public void reportBiddingSuccess(double realCPM, double secondCPM) {

    }

    @Override
    public void reportBiddingLoss(double winCPM, String lossReason) {

    }

    @Override
    public DrawAdDataSource getDrawAdDataSource() {
        // Returns null in express mode and before a self-render ad has loaded. Otherwise it
        // returns one instance per selfRenderAd, reused until a release clears it.
        if (expressMode) return null;
        if (selfRenderAd == null) return null;
        if (drawDataSource == null) {
            drawDataSource = new NativeFeedDataSource(this, selfRenderAd);
        }
        return drawDataSource;
    }

    @Override
    public void setExpressViewHolder(DrawAdCustomHolder expressViewHolder) {
        this.expressViewHolder = expressViewHolder;
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // All three slot parts are checked before any is read, because the load methods
        // dereference the builder and the media id directly.
        boolean isParamValid = slot != null && slot.getBuilder() != null && slot.getBuilder().getMediaNetworkAdId() != null;
        if (!isParamValid) {
            callLoadFail(0, "slot or mediaId is null");
            return;
        }
        if (configModel.getMediaSiteBean() == null) {
            callLoadFail(0, "not media site bean");
            return;
        }
        // The express flag is read on every load, so the same adapter can switch modes between
        // loads.
        expressMode = configModel.getMediaSiteBean().isExpress();
        if (expressMode) {
            loadExpressAd();
        } else {
            loadSelfRenderAd();
        }
    }

    private void loadExpressAd() {
        // Closes a leftover self-render ad so it is not kept alongside the express ad about to
        // load.
        if (selfRenderAd != null) {
            try {
                selfRenderAd.closeAd();
            } catch (Exception ignored) {
            }
            selfRenderAd = null;
        }
        // The slot timeout is narrowed to int. Muting is on when configModel is null or the media
        // site config asks for mute.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slot.getBuilder().getMediaNetworkAdId())
                .setWidth(-1)
                .setHeight(-1)
                .setLoadTimeOut((int) slot.getBuilder().getTimeout())
                .setMute(configModel == null || configModel.getMediaSiteBean().isMute())
                .build();
        LtmbSdk.getInstance().loadNativeAd(
                context,
                adLoadParams,
                new NativeAdListener2(this)
        );
    }

    public void releaseExpressAd() {
        if (expressAd != null) {
            try {
                expressAd.getAdControllerProxy().closeAd();
            } catch (Exception ignored) {
            }
            expressAd = null;
        }
    }

    private void loadSelfRenderAd() {
        releaseExpressAd();
        // Prefers the load context when it is an Activity and otherwise falls back to the tracked
        // top Activity. The self-render load fails if neither exists.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null) {
            callLoadFail(0, "自渲染需要 Activity 类型的 Context");
            return;
        }
        // Unlike the express path, size comes from the slot and sound is always muted.
        AdLoadParams adLoadParams = new AdLoadParams.Builder()
                .setSposId(slot.getBuilder().getMediaNetworkAdId())
                .setWidth(slot.getBuilder().getWidth())
                .setHeight(slot.getBuilder().getHeight())
                .setLoadTimeOut((int) slot.getBuilder().getTimeout())
                .setMute(true)
                .build();
        LtmbSdk.getInstance().loadSelfRenderNativeAd(
                activity,
                adLoadParams,
                new NativeFeedListener(this)
        );
    }

    @Override
    public void showAdOnMainThread(ViewGroup container) {
        // A null container fails in both modes, before the express flag is checked.
        if (container == null) {
            callShowFail(0, "广告容器为空");
            return;
        }
        if (expressMode) {
            if (expressAd == null) {
                callShowFail(0, "模板广告对象为空，渲染失败");
                return;
            }
            if (!isReady()) {
                callShowFail(0, "模板广告未就绪，渲染失败");
                return;
            }
            try {
                Activity activity = null;
                Context ctx = container.getContext();
                // Unwrap the context chain to find the hosting Activity
                if (ctx != null) {
                    // Follows getBaseContext until it reaches an Activity or a context that is not
                    // a wrapper. For example, a theme wrapper around an Activity yields that
                    // Activity on the second step.
                    while (ctx instanceof ContextWrapper) {
                        if (ctx instanceof Activity) {
                            activity = (Activity) ctx;
                            break;
                        }
                        ctx = ((ContextWrapper) ctx).getBaseContext();
                    }
                }
                // If no Activity is found, the ad is still shown, just without setActivity.
                if (activity != null) {
                    expressAd.setActivity(activity);
                }
                expressAd.getAdControllerProxy().showAd(container);
            } catch (Exception e) {
                callShowFail(0, e.getMessage());
            }
            return;
        }
        // When expressMode is false, the self-render ad is shown with the holder's layout.
        renderExpressAd(container);
    }

    @Override
    public void bindViewForInteraction(Context context, View interactionView, List clickViews, View closeView) {
        // interactionView must be non-null, since its context is read outside any try block.
        // clickViews must be an ArrayList, or the cast in the registration call throws and is
        // reported as a show failure.
        this.interactionView = interactionView;
        this.clickViews = clickViews;
        this.closeView = closeView;
        bindSelfRenderViews();
    }

    public void bindSelfRenderViews() {
        if (selfRenderAd == null) {
            callShowFail(0, "自渲染广告对象为空，渲染失败");
            return;
        }
        if (!selfRenderAd.isReady()) {
            callShowFail(0, "自渲染广告未就绪");
            return;
        }
        Activity activity = null;
        Context ctx = interactionView.getContext();
        // Unwrap the context chain to find the hosting Activity
        if (ctx != null) {
            while (ctx instanceof ContextWrapper) {
                if (ctx instanceof Activity) {
                    activity = (Activity) ctx;
                    break;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
        }
        if (activity == null) {
            callShowFail(0, "自渲染需要 Activity 类型的 Context");
            return;
        }
        try {
            selfRenderAd.registerSelfRenderViews(activity, interactionView, (ArrayList) clickViews, new SelfRenderViewListener(this));
        } catch (Exception e) {
            callShowFail(0, e.getMessage());
            return;
        }
        // The material report is sent only after registration has succeeded.
        ReportThrottle.reportMaterial(slot, concatBean, this);
        if (closeView != null) {
            closeView.setOnClickListener(this::onCloseClick);
        }
    }

    public void renderExpressAd(ViewGroup container) {
        // The checks run in this order: ad present, holder layout present, ad ready, hosting
        // Activity found. Each one fails with its own message.
        if (selfRenderAd == null) {
            callShowFail(0, "自渲染广告对象为空，渲染失败");
            return;
        }
        if (expressViewHolder == null || expressViewHolder.getRootView() == null) {
            callShowFail(0, "自渲染需要通过 setExpressViewHolder 提供自定义布局");
            return;
        }
        if (!selfRenderAd.isReady()) {
            callShowFail(0, "自渲染广告未就绪");
            return;
        }
        Activity activity = null;
        Context ctx = container.getContext();
        // Unwrap the context chain to find the hosting Activity
        if (ctx != null) {
            while (ctx instanceof ContextWrapper) {
                if (ctx instanceof Activity) {
                    activity = (Activity) ctx;
                    break;
                }
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
        }
        if (activity == null) {
            callShowFail(0, "自渲染需要 Activity 类型的 Context");
            return;
        }
        ViewGroup view = expressViewHolder.getRootView();
        List<View> clickViews = new ArrayList<>();
        // The root view is detached from any earlier parent first, because Android throws when a
        // view that already has a parent is added to another ViewGroup.
        AdViewUtils.removeFromParent(view);
        // The whole root layout is the only clickable view registered with the SDK.
        clickViews.add(view);
        ArrayList<View> clickableViews = new ArrayList<>(clickViews);
        try {
            selfRenderAd.registerSelfRenderViews(activity, view, clickableViews, new SelfRenderViewListener(this));
        } catch (Exception e) {
            callShowFail(0, e.getMessage());
            return;
        }
        // The view is added to the container only after registration succeeds, so a failed
        // registration leaves the container untouched.
        container.addView(view);
        expressViewHolder.showAd();
        ReportThrottle.reportMaterial(slot, concatBean, this);
        if (expressViewHolder.getCloseView() != null) {
            expressViewHolder.getCloseView().setOnClickListener(this::onCloseViewClick);
        }
    }

    public void onCloseViewClick(View view) {
        // The close is reported first, then both ads are released and the data source is dropped,
        // as in destroy.
        callAdClose();
        releaseExpressAd();
        if (selfRenderAd != null) {
            try {
                selfRenderAd.closeAd();
            } catch (Exception ignored) {
            }
            selfRenderAd = null;
        }
        drawDataSource = null;
    }

    public void onCloseClick(View view) {
        // Same sequence as onCloseViewClick; this handler is wired to the close view passed to
        // bindViewForInteraction.
        callAdClose();
        releaseExpressAd();
        if (selfRenderAd != null) {
            try {
                selfRenderAd.closeAd();
            } catch (Exception ignored) {
            }
            selfRenderAd = null;
        }
        drawDataSource = null;
    }
}
