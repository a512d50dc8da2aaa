/*
 * Forwards native ad exposure, click and close events to the NativeDrawAdapter; show failures are
 * not passed on.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeADEventListener;

public final class NativeAdEventListener implements LTAdNativeADEventListener {
    public final NativeDrawAdapter adapter;

    public NativeAdEventListener(final NativeDrawAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public final void onAdShowFailure(final int code, final String message) {
    }

    @Override
    public final void onExposure() {
        adapter.callAdShow();
    }

    @Override
    public final void onClose() {
        // 广告关闭回调
        adapter.callAdClose();
        // The close is reported first, while the adapter still holds its state, and only then is
        // the adapter destroyed.
        adapter.destroy();
    }

    @Override
    public final void onClick() {
        adapter.callAdClick();
    }
}
