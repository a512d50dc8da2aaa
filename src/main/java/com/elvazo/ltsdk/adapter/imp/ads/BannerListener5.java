/*
 * Routes a banner load outcome to a BannerAdLoader along with the LTAdSlot stored when this
 * listener was created.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerListener5 implements BannerCallback {


    public final BannerAdLoader adapter;
    public final LTAdSlot slot;

    public BannerListener5(BannerAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onLoaded(AbstractBannerAdapter bannerAdapter) {
        adapter.onAdLoaded(slot, bannerAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        // The failure details are forwarded unchanged.
        adapter.onAdFailed(slot, code, err);
    }
}
