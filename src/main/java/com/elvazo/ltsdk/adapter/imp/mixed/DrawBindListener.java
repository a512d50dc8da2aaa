/*
 * Forwards exposure and click of a self-rendered ad bound to the host's views
 * (bindViewForInteraction) to DrawAd2.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerAdData;

public final class DrawBindListener implements RecyclerAdData.BindListener {
    public final DrawAd2 owner;

    public DrawBindListener(DrawAd2 owner) {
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
