/*
 * Relays a CSJ splash load's events to its CsjSplashAdapter. A load success carries the adapter's
 * current bidPrice; a skip is reported as a skip followed by a close.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import com.elvazo.ltsdk.core.csj.splash.SplashLoad;

public final class CsjSplashCallback implements SplashLoad.CallBack {
    public final CsjSplashAdapter adapter;

    public CsjSplashCallback(CsjSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void loaded() {
        adapter.onBidResult(adapter.bidPrice, "");
    }

    @Override
    public final void loadFail(int code, String message) {
        adapter.onLoadFail(code, message);
    }

    @Override
    public final void renderFail(int code, String message) {
        adapter.notifyRenderFail(code, message);
        adapter.notifyClosed();
    }

    @Override
    public final void show() {
        adapter.completeAd();
    }

    @Override
    public final void click() {
        adapter.notifyClick();
    }

    @Override
    public final void skip() {
        adapter.notifySkip();
        adapter.notifyClosed();
    }
}
