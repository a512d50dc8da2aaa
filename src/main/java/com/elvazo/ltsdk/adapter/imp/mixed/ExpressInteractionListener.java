/*
 * Puts a rendered express ad into the container DrawAd2 was shown in, and forwards its exposure,
 * click and close to DrawAd2.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerAdData;
import com.elvazo.ltsdk.utils.AdViewUtils;

public final class ExpressInteractionListener implements RecyclerAdData.ExpressListener {
    public final DrawAd2 owner;
    public final ViewGroup container;

    public ExpressInteractionListener(DrawAd2 owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void onRenderSuccess(View view) {
        AdViewUtils.removeFromParent(view);
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void onAdExposure() {
        owner.callAdShow();
    }

    @Override
    public void onAdClicked() {
        owner.callAdClick();
    }

    @Override
    public void onAdClosed() {
        owner.callAdClose();
    }
}
