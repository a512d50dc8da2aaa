/*
 * Forwards a draw adapter's load success or failure to its PrimaryAdLoader, attaching the slot stored
 * at construction because the callback methods receive no slot.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class DrawCallbackOne implements DrawLoadCallback {
    public final PrimaryAdLoader loader;
    public final LTAdSlot slot;

    public DrawCallbackOne(PrimaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoad(DrawAdapterBase adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        // The code and message are passed through unchanged.
        loader.onAdFailed(slot, code, message);
    }
}
