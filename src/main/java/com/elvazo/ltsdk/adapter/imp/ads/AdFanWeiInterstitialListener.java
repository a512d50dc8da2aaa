/*
 * Sends a FanWeiInterstitialAdapter load outcome back to the owning InterstitialAdapter, stamped
 * with the LTAdSlot this listener was created for, so the right request sees the ad or the
 * failure.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class AdFanWeiInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;


    public AdFanWeiInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // Failure details are forwarded exactly as received.
        adapter.onAdFailed(slot, code, err);
    }
}
