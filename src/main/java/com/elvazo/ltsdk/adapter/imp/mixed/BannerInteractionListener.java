/*
 * Forwards click, close and exposure events from a shown banner to BannerAd2.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public final class BannerInteractionListener implements InteractionListener {
    public final BannerAd2 owner;

    public BannerInteractionListener(BannerAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.callAdClick();
    }

    @Override
    public void onAdClosed() {
        owner.callAdClose();
    }

    @Override
    public void onAdExposure() {
        owner.callAdShow();
    }
}
