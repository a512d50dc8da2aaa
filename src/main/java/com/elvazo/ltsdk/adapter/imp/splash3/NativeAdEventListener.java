/*
 * Forwards the events of a bound self-render native ad to NativeDrawAdapter: the exposure is the
 * show, a click is the click, and an error is a show failure.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import com.elvazo.ltsdk.core.by.core.nativ.NativeADEventListener;
import com.elvazo.ltsdk.core.by.util.ADError;

public final class NativeAdEventListener implements NativeADEventListener {
    public final NativeDrawAdapter adapter;

    public NativeAdEventListener(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onADExposed() {
        adapter.callAdShow();
    }

    @Override
    public final void onADClicked() {
        adapter.callAdClick();
    }

    @Override
    public final void onADError(ADError error) {
        adapter.callShowFail(error == null ? 0 : error.code, error == null ? "render fail" : error.msg);
    }
}
