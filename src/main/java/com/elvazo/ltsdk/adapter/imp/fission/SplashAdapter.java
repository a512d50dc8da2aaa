/*
 * Loads and shows one Fission splash ad inside the base splash flow. loadAd checks the slot,
 * builder, media ad ID and SDK init, then requests one splash, which SplashLoadListener writes
 * into splashAd and reports. showAdOnMainThread attaches SplashInteractionListener2 and renders
 * into the container; readiness comes from the splash itself. Every failed show is followed by
 * notifyClosed, so the caller's close path still runs.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.fs.api.FissionSdk;
import com.elvazo.ltsdk.core.fs.api.FissionSlot;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionSplash;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class SplashAdapter extends BaseSplashAdapter {
    /**
     * Set by SplashLoadListener.onLoad and cleared by destroy; null means there is no ad to show.
     */
    public IFissionSplash splashAd;

    public SplashAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean concatBean) {
        super(context, slot, configModel, concatBean);
    }

    public final boolean isClientBidding() {
        return true;
    }

    public final void reportBiddingSuccess(double winnerPrice, double secondPrice) {
    }

    public final void reportBiddingLoss(double winnerPrice, String reason) {
    }

    public final void setBidToken(String token) {
    }

    @Override
    public final void loadAd() {
        // The base load runs before the checks; each failing check reports code 0 and requests
        // nothing.
        super.loadAd();
        if (this.slot == null) {
            onLoadFail(0, "slot obj = null");
        } else if (this.slot.getBuilder() == null) {
            onLoadFail(0, "slot.build obj = null");
        } else if (this.slot.getBuilder().getMediaNetworkAdId() == null) {
            onLoadFail(0, "slot.build.mediaId = null");
        } else if (FissionSdk.isInitSuccess()) {
            FissionSlot.Builder builder = new FissionSlot.Builder().setContext(this.context).setSlotId(this.slot.getBuilder().getMediaNetworkAdId()).setCount(1);
            FissionSdk.getLoadManager().loadSplash(builder.build(), new SplashLoadListener(this));
        } else {
            onLoadFail(0, "not init success");
        }
    }

    public void showAdOnMainThread(ViewGroup container) {
        // With a ready ad but no container, the show fails and closes; with no ready ad, the same
        // pair of calls runs with a different message.
        if (this.splashAd != null && isReady()) {
            if (container == null) {
                notifyRenderFail(0, "容器为空，渲染失败");
                notifyClosed();
                return;
            }
            // The listener is set before showSplash so show, click, skip and close events reach
            // this adapter.
            this.splashAd.setSplashInteractionListener(new SplashInteractionListener2(this));
            this.splashAd.showSplash(container);
            return;
        }
        notifyRenderFail(0, "广告对象为空或素材未就绪");
        notifyClosed();
    }

    public final boolean isReady() {
        IFissionSplash iFissionSplash = this.splashAd;
        return iFissionSplash != null && iFissionSplash.isReady();
    }

    /**
     * isExpired and isDestroy share this test, the exact inverse of isReady.
     */
    public final boolean isExpired() {
        IFissionSplash iFissionSplash = this.splashAd;
        return iFissionSplash == null || !iFissionSplash.isReady();
    }

    public final void destroy() {
        IFissionSplash iFissionSplash = this.splashAd;
        if (iFissionSplash != null) {
            iFissionSplash.destroy();
        }
        this.splashAd = null;
    }

    public final boolean isDestroy() {
        IFissionSplash iFissionSplash = this.splashAd;
        return iFissionSplash == null || !iFissionSplash.isReady();
    }
}
