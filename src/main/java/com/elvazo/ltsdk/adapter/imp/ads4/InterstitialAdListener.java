/*
 * Forwards interstitial callbacks to the owning InterstitialAdapter. The show happens here: once
 * the win notice sent by showAdOnMainThread has rendered the ad, it is shown on the activity the
 * adapter stored.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.interstitial.LTAdInterstitialListener;

public final class InterstitialAdListener implements LTAdInterstitialListener {
    private final InterstitialAdapter adapter;

    public InterstitialAdListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        adapter.callLoadSuccess(price, "");
    }

    @Override
    public void onAdRenderSuccess() {
        if (adapter.interstitialAd != null && adapter.activity != null) {
            adapter.interstitialAd.showAd(adapter.activity);
        }
    }

    @Override
    public void onAdLoadFailure(LTAdAdError error) {
        adapter.callLoadFail(0, error != null ? error.getFullErrorInfo() : "unknown error");
    }

    @Override
    public void onAdExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClick() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }

    @Override
    public void onAdShowFailure(LTAdAdError error) {
        adapter.callShowFail(0, error != null ? error.getFullErrorInfo() : "show error");
    }

    @Override
    public void onAdRenderFailure(LTAdAdError error) {
        adapter.callShowFail(0, error != null ? error.getFullErrorInfo() : "render error");
    }
}
