/*
 * Sends a draw adapter's load success or failure back to the owning PrimaryAdLoader, tagged with the
 * slot captured at construction, because the callback signatures lack one.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class DrawCallbackFour implements DrawLoadCallback {
    public final PrimaryAdLoader loader;
    public final LTAdSlot slot;

    public DrawCallbackFour(PrimaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    @Override
    public final void onLoad(DrawAdapterBase adapter) {
        // Success hands the adapter itself to the loader, together with the slot.
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);
    }
}
