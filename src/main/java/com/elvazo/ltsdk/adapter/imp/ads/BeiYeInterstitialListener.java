/*
 * Carries a BeiYeInterstitialAdapter load result back to the owning InterstitialAdapter, pairing
 * the loaded ad or the error with the LTAdSlot captured when this listener was made for one
 * request.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BeiYeInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;

    public BeiYeInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // No retry or mapping happens here; every failure goes straight to onAdFailed for that
        // slot.
        adapter.onAdFailed(slot, code, err);
    }
}
