/*
 * Relays the outcome of an AbaInterstitialAdapter load back to the InterstitialAdapter that
 * started it, tagging it with the LTAdSlot fixed at construction so the result reaches the right
 * slot's request.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class AbaInterstitialListener implements InterstitialCallback {
    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;

    public AbaInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // The network's code and message pass through unchanged, so failures are reported in the
        // network's own terms.
        adapter.onAdFailed(slot, code, err);
    }
}
