/*
 * Forwards a LiteAd interstitial's display events from its InterstitialBinder to the owning
 * InterstitialAdapter, one report call per event.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;

public final class InterstitialEventListener implements LTAdInterstitialEventListener {
    public final InterstitialAdapter adapter;

    public InterstitialEventListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdRenderFail(int code, String message) {
        adapter.callShowFail(code, message);
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onClosed() {
        adapter.callAdClose();
    }
}
