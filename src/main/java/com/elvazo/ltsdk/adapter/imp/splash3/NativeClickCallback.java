/*
 * Handles clicks on the caller's close view. A click reports close to the adapter and then
 * destroys it, which nulls nativeAdData and expressAdView, so isReady turns false.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import android.view.View;

public final class NativeClickCallback implements View.OnClickListener {
    public final NativeDrawAdapter adapter;

    public NativeClickCallback(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.callAdClose();
        adapter.destroy();
    }
}
