/*
 * Implements the same native event listener as QyNativeEventListener with identical behavior.
 * Clicks, exposures and errors reach QyDrawNativeAdAdapter as callAdClick, callAdShow and
 * callShowFail, using code 0 when the error object is null.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeEventListener;

public final class QyNativeStatusListener implements LTAdQYNativeEventListener {
    public final QyDrawNativeAdAdapter adapter;

    public QyNativeStatusListener(QyDrawNativeAdAdapter qyDrawNativeAdAdapter) {
        this.adapter = qyDrawNativeAdAdapter;
    }

    @Override
    public void onADClicked() {
        this.adapter.callAdClick();
    }

    @Override
    public void onADExposed() {
        this.adapter.callAdShow();
    }

    @Override
    public void onError(LTAdQYError lTAdQYError) {
        if (lTAdQYError != null) {
            this.adapter.callShowFail(lTAdQYError.getErrorCode(), lTAdQYError.getErrorMsg());
        } else {
            this.adapter.callShowFail(0, "error");
        }
    }

    /**
     * Status changes are ignored, so they cause no adapter event.
     */
    @Override
    public void onStatusChanged() {
    }
}
