/*
 * Handles the close view of the custom holder layout for a self-rendered GDT ad: it reports the
 * close, then destroys the adapter's ad.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.view.View;

final class GdtDrawCloseClickListener implements View.OnClickListener {
    private final GdtDrawAdapter mAdapter;

    GdtDrawCloseClickListener(GdtDrawAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onClick(View v) {
        mAdapter.callAdClose();
        mAdapter.destroy();
    }
}
