/*
 * Forwards the show, click and close of an AdGain express native ad's feed view to
 * NativeDrawAdapter.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import com.elvazo.ltsdk.gt.api.NativeAdData;

public final class NativeEventListener implements NativeAdData.EventListener {
    public final NativeDrawAdapter adapter;

    public NativeEventListener(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClick() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }
}
