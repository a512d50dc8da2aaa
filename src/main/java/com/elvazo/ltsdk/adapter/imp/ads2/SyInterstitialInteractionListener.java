/*
 * Relays the events of a shown SY interstitial to its SyInterstitialAdapter. Click, close and show
 * map one to one onto callAdClick, callAdClose and callAdShow. A render failure becomes callShowFail
 * with the SDK's code and message. The ad argument is not used.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYInterstitialAd;

public final class SyInterstitialInteractionListener implements SYInterstitialAd.AdInteractionListener {
    public final SyInterstitialAdapter owner;

    public SyInterstitialInteractionListener(SyInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onInterstitialAdClick(SYInterstitialAd ad) {
        owner.callAdClick();
    }

    @Override
    public final void onInterstitialAdClose(SYInterstitialAd ad) {
        owner.callAdClose();
    }

    @Override
    public final void onInterstitialAdShow(SYInterstitialAd ad) {
        owner.callAdShow();
    }

    @Override
    public final void onInterstitialAdRenderFail(SYInterstitialAd ad, AdError error) {
        owner.callShowFail(error.getCode(), error.getMessage());
    }
}
