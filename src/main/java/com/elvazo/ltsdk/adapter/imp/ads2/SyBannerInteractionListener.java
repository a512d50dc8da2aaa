/*
 * Relays the events of a shown SY banner to its SyBannerAdapter: click, close and show map onto
 * callAdClick, callAdClose and callAdShow.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.SYBannerAd;

public final class SyBannerInteractionListener implements SYBannerAd.AdInteractionListener {
    public final SyBannerAdapter owner;

    public SyBannerInteractionListener(SyBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onBannerAdClick(SYBannerAd ad) {
        owner.callAdClick();
    }

    @Override
    public final void onBannerAdClose(SYBannerAd ad) {
        owner.callAdClose();
    }

    @Override
    public final void onBannerAdShow(SYBannerAd ad) {
        owner.callAdShow();
    }
}
