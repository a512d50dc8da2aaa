/*
 * Passes a LiteAd splash load result (SplashAd2) to the owning SecondaryAdLoader, paired with the
 * LTAdSlot captured when this callback was created.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class LiteAdCallback implements SplashAdListener {
    public final SecondaryAdLoader loader;
    public final LTAdSlot slot;

    public LiteAdCallback(SecondaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public void onSuccess(BaseSplashAdapter adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public void onFail(int code, String message) {
        // The failure is passed on unchanged, with this callback's slot.
        loader.onAdFailed(slot, code, message);
    }
}
