/*
 * Relays the display events of a shown splash ad to its SplashAdapter, one adapter call per event.
 * Both ways the ad can end early, a skip or a render error, are followed by notifyClosed, so the
 * adapter gets a dismissal whichever way the splash ends.
 */
package com.elvazo.ltsdk.adapter.imp.splash;

import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgSplashAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdError;

/**
 * 开屏广告展示回调
 */
public final class SplashInteractionListener2 implements PtgSplashAd.AdInteractionListener {
    public final SplashAdapter adapter;

    public SplashInteractionListener2(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.completeAd();
    }

    @Override
    public void onAdClicked() {
        adapter.notifyClick();
    }

    @Override
    public void onAdSkip() {
        // The skip is reported first, then the dismissal.
        adapter.notifySkip();
        adapter.notifyClosed();
    }

    @Override
    public void onAdTimeOver() {

    }

    @Override
    public void onDismiss(int type) {
        adapter.notifyClosed();
    }

    @Override
    public void onRenderSuccess() {

    }

    @Override
    public void onRenderError(AdError error) {
        adapter.notifyRenderFail(error.getErrorCode(), error.getMessage());
        adapter.notifyClosed();
    }

}
