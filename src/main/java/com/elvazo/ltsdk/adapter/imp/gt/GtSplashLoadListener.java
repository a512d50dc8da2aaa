/*
 * Forwards the AdGain splash ad's events to GtSplashAdapter: a load is priced from the ad's ECPM;
 * show, click and close reach the host.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import com.elvazo.ltsdk.gt.api.SplashAd;

public final class GtSplashLoadListener implements SplashAd.Listener {
    public final GtSplashAdapter adapter;

    public GtSplashLoadListener(GtSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        adapter.onBidResult(adapter.splashAd.getEcpm(), "");
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        adapter.onLoadFail(code, msg);
    }

    @Override
    public void onAdShow() {
        adapter.completeAd();
    }

    @Override
    public void onAdClick() {
        adapter.notifyClick();
    }

    @Override
    public void onAdClose() {
        adapter.notifyClosed();
    }
}
