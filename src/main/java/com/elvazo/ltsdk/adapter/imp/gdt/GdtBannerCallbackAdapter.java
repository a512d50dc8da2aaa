/*
 * Relays a GDT banner loader's events to its GdtBannerAdapter. A load success carries
 * the adapter's current bidPrice.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import com.elvazo.ltsdk.core.gdt.banner.GdtBannerCallBack;

/**
 * Each loader event maps to one adapter call; renderFail is reported as a show failure, not a load
 * failure.
 */
final class GdtBannerCallbackAdapter implements GdtBannerCallBack {
    private final GdtBannerAdapter mAdapter;

    GdtBannerCallbackAdapter(GdtBannerAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void loaded() {
        // The price is the adapter's bidPrice, copied from the concat bean in loadAd; it stays 0.0
        // when the bean is null.
        mAdapter.callLoadSuccess(mAdapter.bidPrice, "");
    }

    @Override
    public void loadFail(int code, String message) {
        mAdapter.callLoadFail(code, message);
    }

    @Override
    public void renderFail(int code, String message) {
        // Rendering happens at show time, so its failure goes to callShowFail.
        mAdapter.callShowFail(code, message);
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
