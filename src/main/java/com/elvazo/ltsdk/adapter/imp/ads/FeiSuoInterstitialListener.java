/*
 * Hands a FeiSuoInterstitialAdapter load result back to the owning InterstitialAdapter, tagged
 * with the LTAdSlot bound at construction, so the outcome is matched to its request.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class FeiSuoInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;


    public FeiSuoInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // The failure is forwarded unchanged; deciding what happens next is left to the adapter.
        adapter.onAdFailed(slot, code, err);
    }
}
