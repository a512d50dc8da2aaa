/*
 * Attached to the MeiShu splash adapter, it sends that load's adapter or failure back to the
 * SecondaryAdLoader together with the LTAdSlot captured at construction.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class EventStorage implements SplashAdListener {

    public final SecondaryAdLoader adapter;
    public final LTAdSlot slot;

    public EventStorage(SecondaryAdLoader adapter, LTAdSlot slot) {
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
