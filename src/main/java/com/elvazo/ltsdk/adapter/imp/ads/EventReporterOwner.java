/*
 * Relays a BeiYe splash adapter's load outcome to the SecondaryAdLoader, tagged with the slot from
 * construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class EventReporterOwner implements SplashAdListener {
    public final SecondaryAdLoader loader;
    public final LTAdSlot slot;

    public EventReporterOwner(SecondaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public void onSuccess(BaseSplashAdapter adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);
    }
}
