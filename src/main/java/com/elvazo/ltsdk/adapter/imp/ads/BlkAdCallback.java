/*
 * Forwards a BLK splash adapter's load result to SecondaryAdLoader under the slot fixed at
 * construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Ties a BLK splash load to the request that started it. SecondaryAdLoader receives the slot given
 * at construction, whichever adapter instance reports.
 */
public final class BlkAdCallback implements SplashAdListener {
    public final SecondaryAdLoader loader;
    public final LTAdSlot slot;

    public BlkAdCallback(SecondaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public void onSuccess(BaseSplashAdapter adapter) {
        // Passes the reporting splash adapter, so the loader can keep it as the loaded ad for that
        // slot.
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);
    }
}
