/*
 * Returns a banner load outcome to a BannerAdLoader, stamped with the LTAdSlot captured at
 * construction so the right request receives it.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerListener2 implements BannerCallback {


    public final BannerAdLoader adapter;
    public final LTAdSlot slot;

    public BannerListener2(BannerAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(AbstractBannerAdapter bannerAdapter) {
        adapter.onAdLoaded(slot, bannerAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        // Code and message pass through unaltered.
        adapter.onAdFailed(slot, code, err);
    }
}
