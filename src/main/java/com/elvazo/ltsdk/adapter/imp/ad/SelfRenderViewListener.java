/*
 * Forwards the events of a self-render ad's registered views to the DrawAdAdapter it was built
 * with: exposure, click, close and show errors.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import com.elvazo.ltsdk.core.kat.mob.ad.self.NativeInteractionListener;

public final class SelfRenderViewListener implements NativeInteractionListener {
    public final DrawAdAdapter adapter;

    public SelfRenderViewListener(DrawAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClosed() {
        adapter.callAdClose();
    }

    @Override
    public void onShowError(int code, String msg) {
        adapter.callShowFail(code, msg);
    }
}
