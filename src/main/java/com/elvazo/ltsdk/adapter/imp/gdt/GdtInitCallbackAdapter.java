/*
 * Relays the GDT SDK start's outcome to its GdtInitAdapter.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import com.elvazo.ltsdk.core.gdt.init.GdtInitCallBack;
import com.elvazo.ltsdk.utils.Logger;

/**
 * Exactly one adapter call is made per start result.
 */
final class GdtInitCallbackAdapter implements GdtInitCallBack {
    private final GdtInitAdapter mAdapter;

    GdtInitCallbackAdapter(GdtInitAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onSuccess() {
        mAdapter.callInitSuccess();
    }

    @Override
    public void onFail(int code, String message) {
        // The code and message are only logged here, because callInitFail takes no arguments.
        Logger.log("init gdt fail, code = %s, msg = %s", code, message);
        mAdapter.callInitFail();
    }
}
