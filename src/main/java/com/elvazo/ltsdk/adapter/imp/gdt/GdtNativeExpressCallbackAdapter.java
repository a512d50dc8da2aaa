/*
 * Forwards native-express loader events to a GdtDrawAdapter. A load success becomes callLoadSuccess
 * with the adapter's current bidPrice and an empty second argument, and a render failure is
 * reported as callShowFail.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import com.elvazo.ltsdk.core.gdt.nativeexpress.GdtNativeExpressCallBack;

final class GdtNativeExpressCallbackAdapter implements GdtNativeExpressCallBack {
    private final GdtDrawAdapter mAdapter;

    GdtNativeExpressCallbackAdapter(GdtDrawAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void loaded() {
        mAdapter.callLoadSuccess(mAdapter.bidPrice, "");
    }

    @Override
    public void loadFail(int code, String message) {
        mAdapter.callLoadFail(code, message);
    }

    @Override
    public void renderFail(int code, String message) {
        mAdapter.callShowFail(code, message);
    }

    /**
     * A successful render raises no adapter event; the impression is reported only from show().
     */
    @Override
    public void renderSuccess() {

    }

    @Override
    public void show() {
        mAdapter.callAdShow();
    }

    @Override
    public void click() {
        mAdapter.callAdClick();
    }

    @Override
    public void close() {
        mAdapter.callAdClose();
    }
}
