/*
 * Relays a CSJ interstitial load's events to its CsjInterstitialAdapter. A load success carries the adapter's
 * current bidPrice.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import com.elvazo.ltsdk.core.csj.interstitial.InterstitialLoad;

/**
 * Forwards each InterstitialLoad.CallBack event one to one to the bound adapter's report calls; a
 * render failure is reported as a show failure.
 */
public final class CsjInterstitialCallback implements InterstitialLoad.CallBack {
    public final CsjInterstitialAdapter adapter;

    public CsjInterstitialCallback(CsjInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void loaded() {
        // bidPrice is read when the load succeeds, so the success carries the value loadAd copied
        // from the bean, or 0 when the bean was null.
        adapter.callLoadSuccess(adapter.bidPrice, "");
    }

    @Override
    public final void loadFail(int code, String message) {
        adapter.callLoadFail(code, message);
    }

    @Override
    public final void renderFail(int code, String message) {
        adapter.callShowFail(code, message);
    }

    @Override
    public final void show() {
        adapter.callAdShow();
    }

    @Override
    public final void click() {
        adapter.callAdClick();
    }

    @Override
    public final void close() {
        adapter.callAdClose();
    }
}
