/*
 * Passes an interstitial load result to the InterstitialAdapter it was built with, tagged with its
 * slot: onLoaded hands the InterstitialAd to onAdLoaded, and onFail hands code and message to
 * onAdFailed unchanged.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class ShangTuiInterstitialListener implements InterstitialCallback {
    public final InterstitialAdapter loader;
    public final LTAdSlot slot;

    /**
     * Both fields are final, so each listener reports to one loader for one slot.
     */
    public ShangTuiInterstitialListener(InterstitialAdapter interstitialAdapter, LTAdSlot lTAdSlot) {
        this.loader = interstitialAdapter;
        this.slot = lTAdSlot;
    }

    @Override
    public final void onLoaded(InterstitialAd interstitialAd) {
        loader.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public final void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);

    }
}
