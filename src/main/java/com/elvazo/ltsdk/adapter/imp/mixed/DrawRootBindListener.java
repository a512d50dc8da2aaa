/*
 * Forwards exposure and click of a self-rendered ad bound to the custom holder's
 * root view (showAdOnMainThread) to DrawAd2.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerAdData;

public final class DrawRootBindListener implements RecyclerAdData.BindListener {
    public final DrawAd2 owner;

    public DrawRootBindListener(DrawAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdExposure() {
        owner.callAdShow();
    }

    @Override
    public void onAdClicked() {
        owner.callAdClick();
    }
}
