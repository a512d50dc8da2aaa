/*
 * Forwards self-rendered native ad events to QyDrawNativeAdAdapter: clicks go to callAdClick,
 * exposures to callAdShow and errors to callShowFail, with code 0 and a fixed message when no error
 * object is given.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeEventListener;

public final class QyNativeEventListener implements LTAdQYNativeEventListener {
    public final QyDrawNativeAdAdapter adapter;

    public QyNativeEventListener(QyDrawNativeAdAdapter qyDrawNativeAdAdapter) {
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
     * Status changes are received but not passed on to the adapter.
     */
    @Override
    public void onStatusChanged() {
    }
}
