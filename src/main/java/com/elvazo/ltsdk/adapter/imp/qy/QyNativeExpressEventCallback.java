/*
 * Forwards express native ad events to QyDrawNativeAdAdapter. Click, exposure and close map
 * directly to callAdClick, callAdShow and callAdClose. Both playback errors and render failures go
 * to callShowFail, falling back to code 0 with a fixed message when the error object is null.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.nativ.LTAdQYNativeExpressEventListener;

public final class QyNativeExpressEventCallback implements LTAdQYNativeExpressEventListener {
    public final QyDrawNativeAdAdapter adapter;

    public QyNativeExpressEventCallback(QyDrawNativeAdAdapter qyDrawNativeAdAdapter) {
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
    public void onClosed() {
        this.adapter.callAdClose();
    }

    @Override
    public void onError(LTAdQYError lTAdQYError) {
        if (lTAdQYError != null) {
            this.adapter.callShowFail(lTAdQYError.getErrorCode(), lTAdQYError.getErrorMsg());
        } else {
            this.adapter.callShowFail(0, "error");
        }
    }

    @Override
    public void onRenderFail(LTAdQYError lTAdQYError) {
        if (lTAdQYError != null) {
            this.adapter.callShowFail(lTAdQYError.getErrorCode(), lTAdQYError.getErrorMsg());
        } else {
            this.adapter.callShowFail(0, "渲染失败");
        }
    }

    /**
     * A successful render produces no adapter event; only an exposure is reported as a show.
     */
    @Override
    public void onRenderSuccess() {
    }
}
