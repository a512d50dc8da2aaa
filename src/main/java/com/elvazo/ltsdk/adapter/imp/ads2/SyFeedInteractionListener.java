/*
 * Routes the interaction events of an SY feed express ad to its BiddingDrawAdapter. Show, click
 * and close become callAdShow, callAdClick and callAdClose. A render failure becomes a show failure that
 * carries the SDK's code and message.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd;

public final class SyFeedInteractionListener implements SYFeedExpressAd.AdInteractionListener {
    public final BiddingDrawAdapter owner;

    public SyFeedInteractionListener(BiddingDrawAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFeedAdShow(SYFeedExpressAd ad) {
        owner.callAdShow();
    }

    @Override
    public final void onFeedAdClick(SYFeedExpressAd ad) {
        owner.callAdClick();
    }

    @Override
    public final void onFeedAdClose(SYFeedExpressAd ad) {
        owner.callAdClose();
    }

    @Override
    public final void onFeedAdRenderFail(SYFeedExpressAd ad, AdError error) {
        owner.callShowFail(error.getCode(), error.getMessage());
    }
}
