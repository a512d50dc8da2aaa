/*
 * Handles a click on a close view by reporting the close to QyDrawNativeAdAdapter and only then
 * destroying it, so listeners hear the close before release.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import android.view.View;

public final class CloseClickListener2 implements View.OnClickListener {
    public final QyDrawNativeAdAdapter adapter;

    public CloseClickListener2(QyDrawNativeAdAdapter qyDrawNativeAdAdapter) {
        this.adapter = qyDrawNativeAdAdapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.callAdClose();
        this.adapter.destroy();
    }
}
