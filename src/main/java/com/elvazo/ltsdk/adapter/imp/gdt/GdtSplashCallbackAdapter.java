/*
 * Relays splash loader events to a GdtSplashAdapter. Render failure and skip also report notifyClosed
 * after their own event.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import com.elvazo.ltsdk.core.gdt.splash.GdtSplashCallBack;

public final class GdtSplashCallbackAdapter implements GdtSplashCallBack {
    public final GdtSplashAdapter mAdapter;

    public GdtSplashCallbackAdapter(GdtSplashAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void loaded() {
        mAdapter.onBidResult(mAdapter.bidPrice, "");
    }

    @Override
    public void loadFail(int code, String message) {
        mAdapter.onLoadFail(code, message);
    }

    /**
     * A failed render reports the failure and then a close, so it ends with the same close event
     * as a normal close.
     */
    @Override
    public void renderFail(int code, String message) {
        mAdapter.notifyRenderFail(code, message);
        mAdapter.notifyClosed();
    }

    @Override
    public void show() {
        mAdapter.completeAd();
    }

    @Override
    public void click() {
        mAdapter.notifyClick();
    }

    @Override
    public void close() {
        mAdapter.notifyClosed();
    }

    /**
     * A skip is reported as a skip followed by a close.
     */
    @Override
    public void skip() {
        mAdapter.notifySkip();
        mAdapter.notifyClosed();
    }
}
