/*
 * Routes a BlkInterstitialAdapter load result to the owning InterstitialAdapter, pairing the ad or
 * error with the LTAdSlot that was fixed when this listener was made.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BlkInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;


    public BlkInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // Code and message pass straight through to the adapter.
        adapter.onAdFailed(slot, code, err);
    }
}
