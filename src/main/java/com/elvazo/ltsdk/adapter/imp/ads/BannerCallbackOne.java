/*
 * Relays a banner adapter's load outcome to a BannerAdLoader, adding the slot captured at
 * construction because onLoad and onFail carry no slot themselves; BannerAdLoader attaches it to
 * Taku banners.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerCallbackOne implements BannerCallback {
    public final BannerAdLoader loader;
    public final LTAdSlot slot;

    public BannerCallbackOne(BannerAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoaded(AbstractBannerAdapter adapter) {
        // The loaded adapter itself is passed on, so the loader receives the object that will show
        // the ad.
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);
    }
}
