/*
 * Relays the CSJ SDK start's outcome to its CsjInitAdapter.
 */
package com.elvazo.ltsdk.adapter.imp.csj;

import com.elvazo.ltsdk.core.csj.init.CsjInit;

/**
 * Turns the result of starting the CSJ SDK into the adapter's init success or init failure.
 */
public final class CsjInitListener implements CsjInit.Listener {
    public final CsjInitAdapter adapter;

    public CsjInitListener(CsjInitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void success() {
        adapter.callInitSuccess();
    }

    @Override
    public final void fail(int code, String message) {
        // callInitFail takes no arguments, so the code and message end at this listener.
        adapter.callInitFail();
    }
}
