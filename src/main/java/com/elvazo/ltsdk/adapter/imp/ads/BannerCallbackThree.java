/*
 * Carries a banner load result from an adapter to the BannerAdLoader that started it, adding the
 * slot given at construction because onLoad and onFail lack one; BannerAdLoader attaches it to BLK
 * banners.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class BannerCallbackThree implements BannerCallback {
    public final BannerAdLoader loader;
    public final LTAdSlot slot;

    public BannerCallbackThree(BannerAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoaded(AbstractBannerAdapter adapter) {
        // Success passes the adapter object through, so the loader can use it later to show the
        // ad.
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);
    }
}
