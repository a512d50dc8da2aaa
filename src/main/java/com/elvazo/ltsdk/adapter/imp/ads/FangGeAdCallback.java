/*
 * Carries a FangGe splash load outcome back to a SecondaryAdLoader, attaching the LTAdSlot stored when the callback
 * was created so the result is matched to its request.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class FangGeAdCallback implements SplashAdListener {

    public final SecondaryAdLoader adapter;
    public final LTAdSlot slot;

    public FangGeAdCallback(SecondaryAdLoader adapter, LTAdSlot slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onSuccess(BaseSplashAdapter splashAdapter) {
        adapter.onAdLoaded(slot, splashAdapter);
    }

    @Override
    public void onFail(int code, String err) {
        adapter.onAdFailed(slot, code, err);
    }
}
