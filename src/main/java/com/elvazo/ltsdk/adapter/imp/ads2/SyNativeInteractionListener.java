/*
 * Routes an SY native ad's click and show events to its BiddingDrawAdapter as callAdClick and
 * callAdShow, no matter which ad raised them.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.SYNativeAd;

public final class SyNativeInteractionListener implements SYNativeAd.AdInteractionListener {
    public final BiddingDrawAdapter owner;

    public SyNativeInteractionListener(BiddingDrawAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(SYNativeAd ad) {
        owner.callAdClick();
    }

    @Override
    public final void onAdShow(SYNativeAd ad) {
        owner.callAdShow();
    }
}
