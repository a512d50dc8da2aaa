/*
 * Forwards banner load results to a BannerAdLoader, tagging the adapter or the error with the
 * LTAdSlot fixed at construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerListener4 implements BannerCallback {


    public final BannerAdLoader adapter;
    public final LTAdSlot slot;

    public BannerListener4(BannerAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(AbstractBannerAdapter bannerAdapter) {
        adapter.onAdLoaded(slot, bannerAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        // No mapping here; code and message go through as given.
        adapter.onAdFailed(slot, code, err);
    }
}
