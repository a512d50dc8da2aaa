/*
 * Forwards an AdGainInterstitialAdapter load result to the owning InterstitialAdapter, pairing the
 * ad or error with the LTAdSlot fixed when this listener was built for one request.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class AdGainInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;


    public AdGainInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // Nothing is filtered here; every reported failure reaches the adapter as given.
        adapter.onAdFailed(slot, code, err);
    }
}
