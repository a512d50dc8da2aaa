/*
 * Sends a banner adapter's load success or failure to a BannerAdLoader, paired with the LTAdSlot
 * this listener was built for.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerListener3 implements BannerCallback {


    public final BannerAdLoader adapter;
    public final LTAdSlot slot;

    public BannerListener3(BannerAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(AbstractBannerAdapter bannerAdapter) {
        adapter.onAdLoaded(slot, bannerAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        // The failure reaches onAdFailed exactly as reported.
        adapter.onAdFailed(slot, code, err);
    }
}
