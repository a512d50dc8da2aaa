/*
 * Forwards a RuiShi banner's feed ad events to its adapter; the rendered view goes into the
 * container the adapter stored at show time.
 */
package com.elvazo.ltsdk.adapter.imp.ruishi;

import android.view.View;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.feed.LTAdFeedListener;
import com.elvazo.ltsdk.utils.AdViewUtils;

public final class RuiShiBannerListener implements LTAdFeedListener {
    public final RuiShiBannerAdapter adapter;

    public RuiShiBannerListener(RuiShiBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        // The price the network reports is passed straight through as the load price.
        adapter.callLoadSuccess(price, "");
    }

    @Override
    public void onAdLoadFailure(LTAdAdError error) {
        // Every failure in this listener is reported with code 0. Only the message comes from the
        // error, or a fixed text when the error is null.
        adapter.callLoadFail(0, error != null ? error.getFullErrorInfo() : "unknown error");
    }

    @Override
    public void onAdExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onAdShowFailure(LTAdAdError error) {
        adapter.callShowFail(0, error != null ? error.getFullErrorInfo() : "show error");
    }

    @Override
    public void onAdClick() {
        adapter.callAdClick();
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // If the render comes before showAdOnMainThread has stored a container, it is reported as
        // a show failure and the view is added nowhere.
        if (adapter.container == null || view == null) {
            adapter.callShowFail(0, "banner container or view is null");
            return;
        }
        // Android's addView throws if the view already has a parent, which is why this call comes
        // before the view is added.
        AdViewUtils.removeFromParent(view);
        adapter.container.addView(view);
    }

    @Override
    public void onAdRenderFailure(LTAdAdError error) {
        // Render failures use the same show-failure path as onAdShowFailure, differing only in the
        // fallback text.
        adapter.callShowFail(0, error != null ? error.getFullErrorInfo() : "render error");
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }
}
