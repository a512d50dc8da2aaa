/*
 * Forwards the AdGain interstitial's events to AdGainInterstitialAdapter: a load is priced from
 * the ad's ECPM; show, click and close reach the host.
 */
package com.elvazo.ltsdk.adapter.imp.adgain;

import com.elvazo.ltsdk.gt.api.InterstitialAd;

public final class InterstitialLoadListener implements InterstitialAd.Listener {
    public final AdGainInterstitialAdapter adapter;

    public InterstitialLoadListener(AdGainInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        adapter.callLoadSuccess(adapter.interstitialAd.getEcpm(), "");
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        adapter.callLoadFail(code, msg);
    }

    @Override
    public void onAdShow() {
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
}
