/*
 * Forwards a ShangTui interstitial's SDK callbacks to its adapter: the ad is stored on load and
 * reported, priced from its ECPM, once resources are ready.
 */
package com.elvazo.ltsdk.adapter.imp.shangtui;

import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.AdListener;

public final class ShangTuiInterstitialListener implements AdListener {

    public final ShangTuiInterstitialAdapter adapter;

    public ShangTuiInterstitialListener(ShangTuiInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadError(int code, String msg) {
        // Load errors pass the SDK's code and message through unchanged.
        adapter.callLoadFail(code, msg);
    }

    @Override
    public void onShowError(int code, String msg) {
        adapter.callShowFail(code, msg);
    }

    @Override
    public void onAdLoaded(TemplateAd templateAd) {
        // This only stores the ad, without reporting success. So the adapter can hold an ad whose
        // load has not been reported yet.
        adapter.ad = templateAd;
    }

    @Override
    public void onResourceReady() {
        // If onResourceReady arrives with no stored ad, the load fails with code 0 instead of
        // succeeding.
        if (adapter.ad != null) {
            // The price is the ECPM read from the stored ad's controller proxy.
            adapter.callLoadSuccess(adapter.ad.getAdControllerProxy().getECPM(), "");
        } else {
            adapter.callLoadFail(0, "ad obj = null");
        }
    }

    @Override
    public void onAdExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onAdExposureFailed(int code, String msg) {
        // An exposure failure is handled like onShowError: a show failure carrying the SDK's code
        // and message.
        adapter.callShowFail(code, msg);
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClosed() {
        adapter.callAdClose();
    }

    @Override
    public void onAdSkipped() {
    }
}
