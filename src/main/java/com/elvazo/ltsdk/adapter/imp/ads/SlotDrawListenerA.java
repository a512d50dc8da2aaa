/*
 * Forwards a draw adapter's load result to PrimaryAdLoader under the slot fixed at construction,
 * turning success into onAdLoaded and failure into onAdFailed with code and message unchanged.
 */
package com.elvazo.ltsdk.adapter.imp.ads;

import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

public final class SlotDrawListenerA implements DrawLoadCallback {
    public final PrimaryAdLoader loader;
    public final LTAdSlot slot;

    public SlotDrawListenerA(PrimaryAdLoader loader, LTAdSlot slot) {
        this.loader = loader;
        this.slot = slot;
    }

    /**
     * PrimaryAdLoader.loadTaku attaches this listener to its LmbDrawAdapter.
     */
    @Override
    public final void onLoad(DrawAdapterBase adapter) {
        loader.onAdLoaded(slot, adapter);
    }

    @Override
    public final void onFail(int code, String message) {
        loader.onAdFailed(slot, code, message);
    }
}
