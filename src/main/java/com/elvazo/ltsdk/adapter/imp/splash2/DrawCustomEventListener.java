/*
 * Forwards a LiteAd draw ad's display events from whichever of its three binders shows it (express,
 * native or custom) to the owning DrawAdapter, one report call per event.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;

public final class DrawCustomEventListener implements LTAdDrawEventListener {
    public final DrawAdapter adapter;

    public DrawCustomEventListener(DrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdRenderFail(int code, String message) {
        adapter.callShowFail(code, message);
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onClosed() {
        adapter.callAdClose();
    }
}
