/*
 * Fetches a QY splash ad without showing it, then renders it into a container passed to
 * showAdOnMainThread. Readiness, destroyed and expired states all come from the loader's isValid,
 * and a null loader counts as not ready, destroyed and expired. destroy nulls the loader, so it
 * moves the adapter into that state.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.qy.ads.splash.LTAdQYSplash;

public final class QySplashAdapter extends BaseSplashAdapter {
    public LTAdQYSplash splash;

    public QySplashAdapter(Context context, LTAdSlot slot, ConfigModel configModel, Config.MediaSiteBean.ConcatListBean bean) {
        super(context, slot, configModel, bean);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        // The media network ad id is passed to the loader as its app code.
        String appCode = slot.getBuilder().getMediaNetworkAdId();

        // A non-Activity context falls back to the tracked top Activity; if there is none, the
        // load fails.
        Activity activity = this.context instanceof Activity ? (Activity) this.context : null;
        if (activity == null) {
            activity = ActivityTracker.getCurrentActivity();
        }
        if (activity == null) {
            onLoadFail(0, "load splash 需传入 activity 对象");
            return;
        }
        splash = new LTAdQYSplash(activity, appCode, new QySplashListener(this));
        // fetchOnly is used here, and display happens separately through showAd in
        // showAdOnMainThread.
        splash.fetchOnly();
    }

    @Override
    public void destroy() {
        if (splash != null) {
            splash.destroy();
            splash = null;
        }
    }

    @Override
    public boolean isReady() {
        if (splash == null) {
            return false;
        }
        return splash.isValid();
    }

    @Override
    public boolean isDestroy() {
        if (splash == null) {
            return true;
        }
        // isDestroy and isExpired make the same check.
        return !splash.isValid();
    }

    @Override
    public boolean isExpired() {
        if (splash == null) {
            return true;
        }
        return !splash.isValid();
    }

    @Override
    public void showAdOnMainThread(ViewGroup viewGroup) {
        // A missing loader or a null container both report a render failure followed by a
        // dismissal, so the caller sees the splash end.
        if (splash != null && viewGroup != null) {
            splash.showAd(viewGroup);
        } else {
            notifyRenderFail(0, "render fail, splash ad is null");
            notifyClosed();
        }
    }

    @Override
    public boolean isClientBidding() {
        // Client bidding is declared; the bidding hooks below do nothing.
        return true;
    }

    @Override
    public void setBidToken(String bidToken) {

    }

    @Override
    public void reportBiddingSuccess(double ecpm, double maxPrice) {

    }

    @Override
    public void reportBiddingLoss(double ecpm, String reason) {

    }

}
