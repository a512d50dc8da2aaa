/*
 * Forwards a banner's runtime events to the matching report method on the owning BannerAdapter,
 * one call per event. The events are click, show, render failure and close, and their arguments
 * are passed through unchanged.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;

public final class BannerEventListener implements LTAdBannerEventListener {
    public final BannerAdapter adapter;

    public BannerEventListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdRenderFail(int code, String errorMessage) {
        adapter.callShowFail(code, errorMessage);
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onClosed() {
        adapter.callAdClose();
    }
}
