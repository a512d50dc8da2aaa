// Stand-in for the Ptg (FanWei) network SDK's entry point: one load per format. A request with a slot id answers
// with one ad at the SDK's fixed test price; one without gets the SDK's error.
package com.elvazo.ltsdk.core.fy.adsdk.lib;

import android.content.Context;

import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdError;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdSlot;
import com.elvazo.ltsdk.core.fy.adsdk.lib.provider.PtgAdNative;

public final class PtgAdSdk {
    static final double ECPM = 2.0;
    private static final PtgAdSdk INSTANCE = new PtgAdSdk();

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    private static AdError noSlot(AdSlot slot) {
        return slot.getPtgSlotId() == null || slot.getPtgSlotId().isEmpty() ? new AdError(10002, "ptg slot id is empty") : null;
    }

    public void loadSplashAd(Context context, AdSlot slot, PtgAdNative.SplashAdListener listener) {
        AdError error = noSlot(slot);
        if (error != null) {
            listener.onError(error);
            return;
        }
        listener.onSplashAdLoad(new PtgAdImpl(slot, ECPM));
    }

    private void load(AdSlot slot, PtgAdNative.AdListener listener) {
        AdError error = noSlot(slot);
        if (error != null) {
            listener.onError(error);
            return;
        }
        listener.onAdLoad(new PtgAdImpl(slot, ECPM));
    }

    public void loadRewardVideoAd(Context context, AdSlot slot, PtgAdNative.AdListener listener) {
        load(slot, listener);
    }

    public void loadInterstitialAd(Context context, AdSlot slot, PtgAdNative.AdListener listener) {
        load(slot, listener);
    }

    public void loadBannerAd(Context context, AdSlot slot, PtgAdNative.AdListener listener) {
        load(slot, listener);
    }

    public void loadDrawAd(Context context, AdSlot slot, PtgAdNative.AdListener listener) {
        load(slot, listener);
    }
}
