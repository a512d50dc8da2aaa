/*
 * Passes a LiteAdInterstitialAdapter load result to the owning InterstitialAdapter, keyed by the
 * LTAdSlot captured when the listener was created for that one request.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class LiteAdInterstitialListener implements InterstitialCallback {
    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;

    public LiteAdInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // The failure is handed on untouched; any fallback to another network is left to the
        // InterstitialAdapter.
        adapter.onAdFailed(slot, code, err);
    }
}
