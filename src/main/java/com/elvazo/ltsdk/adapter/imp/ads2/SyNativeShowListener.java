/*
 * A native ad's click and show events reach the BiddingDrawAdapter as callAdClick and callAdShow, the
 * same mapping as SyNativeInteractionListener.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.SYNativeAd;

public final class SyNativeShowListener implements SYNativeAd.AdInteractionListener {
    public final BiddingDrawAdapter owner;

    public SyNativeShowListener(BiddingDrawAdapter owner) {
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
