/*
 * Relays a draw adapter's success or failure to the owning PrimaryAdLoader, tagged with the slot from
 * construction, because the callback signatures have no slot.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class DrawCallbackNine implements DrawLoadCallback {
    public final PrimaryAdLoader loader;
    public final LTAdSlot slot;

    public DrawCallbackNine(PrimaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoad(DrawAdapterBase adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        // The failure code and message pass through exactly as the adapter gave them.
        loader.onAdFailed(slot, code, message);
    }
}
