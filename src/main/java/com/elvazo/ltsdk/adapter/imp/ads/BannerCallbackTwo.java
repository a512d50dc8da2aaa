/*
 * Routes a banner adapter's success or failure back to its BannerAdLoader, tagged with the slot
 * stored at construction, since the callback methods receive no slot; BannerAdLoader uses it for
 * QingYun banners.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerCallbackTwo implements BannerCallback {
    public final BannerAdLoader loader;
    public final LTAdSlot slot;

    public BannerCallbackTwo(BannerAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoaded(AbstractBannerAdapter adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        // The adapter's code and message reach the loader unchanged, with only the slot added.
        loader.onAdFailed(slot, code, message);
    }
}
