/*
 * Attached to the InterstitialAdapter from the mixed package, it sends that load's ad or failure
 * back to the owning loader together with the LTAdSlot captured at construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class AdMeiShuInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;

    public AdMeiShuInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // The error code and message are passed through without change.
        adapter.onAdFailed(slot, code, err);
    }
}
