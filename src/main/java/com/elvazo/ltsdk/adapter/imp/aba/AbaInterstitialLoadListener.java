/*
 * Receives the result of an interstitial request for AbaInterstitialAdapter. A non-null ad is stored on the adapter
 * and its eCPM is reported. An error or a null ad goes to callLoadFail.
 */
package com.elvazo.ltsdk.adapter.imp.aba;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLInterstitial;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

public final class AbaInterstitialLoadListener implements LTMBZLAdNative.InterstitialAdLoadListener {

    public final AbaInterstitialAdapter adapter;

    public AbaInterstitialLoadListener(AbaInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        adapter.callLoadFail(code, message);
    }

    @Override
    public void onInterstitialAdLoad(LTMBZLInterstitial ad) {
        if (ad == null) {
            adapter.callLoadFail(0, "load success but ad is null");
            return;
        }
        adapter.interstitialAd = ad;
        adapter.callLoadSuccess(adapter.interstitialAd.getEcpm(), "");
    }
}
