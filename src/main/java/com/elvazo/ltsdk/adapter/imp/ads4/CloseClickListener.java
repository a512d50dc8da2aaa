/*
 * Handles a tap on the ad's close view by reporting the close to the NativeDrawAdapter and then
 * destroying it, the same order the SDK close event uses.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final NativeDrawAdapter adapter;

    public CloseClickListener(final NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        adapter.callAdClose();
        adapter.destroy();
    }
}
