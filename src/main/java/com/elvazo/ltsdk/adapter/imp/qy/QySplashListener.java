/*
 * Forwards QY splash events to QySplashAdapter. Presentation and countdown ticks are ignored, and
 * a successful load reports the loader's ECPM as the price with an empty extra string.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.splash.LTAdQYSplashEventListener;

public final class QySplashListener implements LTAdQYSplashEventListener {
    public final QySplashAdapter adapter;

    public QySplashListener(QySplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADExposed() {
        adapter.completeAd();
    }

    @Override
    public void onADClicked() {
        adapter.notifyClick();
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onDismissed() {
        adapter.notifyClosed();
    }

    @Override
    public void onADFailed(LTAdQYError error) {
        // A null error is reported as code -1 with a generic message.
        if (error != null) {
            adapter.onLoadFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            adapter.onLoadFail(-1, "Unknown error");
        }
    }

    @Override
    public void onADLoaded() {
        // Reads the ECPM from the adapter's splash field.
        int price = adapter.splash.getECPM();
        adapter.onBidResult(price, "");
    }
}
