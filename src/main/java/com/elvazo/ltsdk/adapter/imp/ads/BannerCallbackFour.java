/*
 * Forwards a banner adapter's load outcome to the owning BannerAdLoader, together with the slot
 * kept from construction, since the callback signatures have no slot; BannerAdLoader uses it for
 * Csj banners.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerCallbackFour implements BannerCallback {
    public final BannerAdLoader loader;
    public final LTAdSlot slot;

    public BannerCallbackFour(BannerAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoaded(AbstractBannerAdapter adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        // Failure details pass through untouched, so any code or message the adapter sets reaches
        // the loader unchanged.
        loader.onAdFailed(slot, code, message);
    }
}
