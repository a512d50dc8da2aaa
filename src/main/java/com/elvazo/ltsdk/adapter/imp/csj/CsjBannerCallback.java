/*
 * Relays a CSJ banner load's events to its CsjBannerAdapter. A load success carries the adapter's
 * current bidPrice.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import com.elvazo.ltsdk.core.csj.banner.BannerLoad;

/**
 * Maps each BannerLoad.CallBack event one to one onto the bound adapter's report calls, so
 * whatever the banner load raises reaches the adapter; a render failure is reported as a show
 * failure.
 */
public final class CsjBannerCallback implements BannerLoad.CallBack {
    public final CsjBannerAdapter adapter;

    public CsjBannerCallback(CsjBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void loaded() {
        // bidPrice is read when the load succeeds, so it is the value loadAd copied from the bean,
        // or 0 when the bean was null.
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
