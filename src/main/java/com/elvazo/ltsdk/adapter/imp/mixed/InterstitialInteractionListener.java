/*
 * Forwards click, close and exposure events from a shown interstitial ad to the matching call
 * method on InterstitialAdapter, one call each.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public final class InterstitialInteractionListener implements InteractionListener {

    public final InterstitialAdapter owner;

    public InterstitialInteractionListener(InterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        owner.callAdClick();
    }

    @Override
    public final void onAdClosed() {
        owner.callAdClose();
    }

    @Override
    public final void onAdExposure() {
        owner.callAdShow();
    }
}
