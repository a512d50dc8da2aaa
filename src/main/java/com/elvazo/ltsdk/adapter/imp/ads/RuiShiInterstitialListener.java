/*
 * Routes the result of a RuiShiInterstitialAdapter load to the owning InterstitialAdapter,
 * attaching the LTAdSlot stored at construction so success and failure land on the request that
 * asked for them.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class RuiShiInterstitialListener implements InterstitialCallback {

    public final InterstitialAdapter adapter;
    public final LTAdSlot slot;

    public RuiShiInterstitialListener(InterstitialAdapter adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(InterstitialAd interstitialAd) {
        adapter.onAdLoaded(slot, interstitialAd);
    }

    @Override
    public void onFail(int code, String err) {
        // The code and message are forwarded exactly as the network adapter reported them.
        adapter.onAdFailed(slot, code, err);
    }
}
