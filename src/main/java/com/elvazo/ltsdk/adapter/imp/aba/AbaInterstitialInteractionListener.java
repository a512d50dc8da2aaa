/*
 * Relays the show, click and close events of an Aba interstitial ad to AbaInterstitialAdapter.
 */
package com.elvazo.ltsdk.adapter.imp.aba;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLInterstitial;

public final class AbaInterstitialInteractionListener implements LTMBZLInterstitial.AdInteractionListener {

    public final AbaInterstitialAdapter adapter;

    public AbaInterstitialInteractionListener(AbaInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }
}
