/*
 * Routes a draw load result from an adapter to its PrimaryAdLoader, along with the slot given at
 * construction, since onLoad and onFail have no slot parameter.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class DrawCallbackFive implements DrawLoadCallback {
    public final PrimaryAdLoader loader;
    public final LTAdSlot slot;

    public DrawCallbackFive(PrimaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoad(DrawAdapterBase adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        // The error code and message reach the loader exactly as the adapter reported them.
        loader.onAdFailed(slot, code, message);
    }
}
