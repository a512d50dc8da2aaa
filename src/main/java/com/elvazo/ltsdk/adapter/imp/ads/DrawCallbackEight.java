/*
 * Passes a draw load result to the PrimaryAdLoader that created this callback, adding the slot
 * captured at construction, which onLoad and onFail do not carry.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class DrawCallbackEight implements DrawLoadCallback {
    public final PrimaryAdLoader loader;
    public final LTAdSlot slot;

    public DrawCallbackEight(PrimaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoad(DrawAdapterBase adapter) {
        // On success the adapter object is handed over together with its slot.
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);
    }
}
