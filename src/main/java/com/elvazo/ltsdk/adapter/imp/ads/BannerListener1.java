/*
 * Relays a banner load result to a BannerAdLoader, passing the loaded AbstractBannerAdapter or the
 * failure together with the LTAdSlot held since construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerListener1 implements BannerCallback {


    public final BannerAdLoader adapter;
    public final LTAdSlot slot;

    public BannerListener1(BannerAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(AbstractBannerAdapter bannerAdapter) {
        adapter.onAdLoaded(slot, bannerAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        // The failure is forwarded unchanged for this slot.
        adapter.onAdFailed(slot, code, err);
    }
}
