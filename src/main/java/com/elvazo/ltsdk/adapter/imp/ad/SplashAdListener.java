/*
 * Forwards splash-ad callbacks from the SDK to the SplashAdAdapter it was built with. It stores
 * the ad on load and reports success, priced from the ECPM, once resources are ready. Every show
 * error, exposure failure and skip is followed by a close, so the host always gets a close event
 * after the splash ends.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.AdListener;

public final class SplashAdListener implements AdListener {

    public final SplashAdAdapter adapter;

    public SplashAdListener(SplashAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadError(int code, String msg) {
        adapter.onLoadFail(code, msg);
    }

    @Override
    public void onShowError(int code, String msg) {
        adapter.notifyRenderFail(code, msg);
        // The close after the failure lets the host leave the splash screen.
        adapter.notifyClosed();
    }

    @Override
    public void onAdLoaded(TemplateAd templateAd) {
        if (templateAd != null) {
            adapter.ad = templateAd;
        } else {
            adapter.onLoadFail(0, "ad obj = null");
        }
    }

    @Override
    public void onResourceReady() {
        if (adapter.ad != null) {
            // The integer ECPM is passed on as a double price, for example 80 becomes 80.0.
            int price = adapter.ad.getAdControllerProxy().getECPM();
            adapter.onBidResult(price, "");
        } else {
            adapter.onLoadFail(0, "ad obj = null");
        }
    }

    @Override
    public void onAdExposure() {
        adapter.completeAd();
    }

    @Override
    public void onAdExposureFailed(int code, String msg) {
        adapter.notifyRenderFail(code, msg);
        adapter.notifyClosed();
    }

    @Override
    public void onAdClicked() {
        adapter.notifyClick();
    }

    @Override
    public void onAdClosed() {
        adapter.notifyClosed();
    }

    @Override
    public void onAdSkipped() {
        adapter.notifySkip();
        // A skip is reported as a skip and then a close.
        adapter.notifyClosed();
    }
}
