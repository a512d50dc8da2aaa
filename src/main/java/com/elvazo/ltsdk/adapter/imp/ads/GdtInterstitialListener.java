/*
 * Connects a GdtInterstitialAdapter load to the InterstitialAdapter that issued it, forwarding
 * either the loaded InterstitialAd or the failure together with the LTAdSlot bound to this
 * listener.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class GdtInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;


    public GdtInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // A fresh listener is made per load, so this slot is always the one that load was started
        // for.
        adapter.onAdFailed(slot, code, err);
    }
}
