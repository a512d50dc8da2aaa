/*
 * Forwards QY interstitial events to QyInterstitialAdapter. A successful load marks the adapter ready and reports
 * the ad's ECPM as its price.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.interstitial.LTAdQYInterstitialEventListener;

public final class QyInterstitialCallback implements LTAdQYInterstitialEventListener {
    public final QyInterstitialAdapter adapter;

    public QyInterstitialCallback(QyInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADLoaded() {
        // ready is set before callLoadSuccess, so code that acts on the success already finds the
        // adapter's flag set.
        adapter.ready = true;
        // The ECPM is read from the adapter's interstitialAd field when the load finishes, and it
        // is passed as the load price.
        int price = adapter.interstitialAd.getECPM();
        adapter.callLoadSuccess(price, "");
    }

    @Override
    public void onADFailed(LTAdQYError error) {
        // The SDK's code and message are passed through when an error object is given.
        if (error != null) {
            adapter.callLoadFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            // A null error is still reported as a failure, with code -1 and a fixed message, so a
            // load never ends without a result.
            adapter.callLoadFail(-1, "Unknown error");
        }
    }

    @Override
    public void onADExposed() {
        adapter.callAdShow();
    }

    @Override
    public void onADClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onADClosed() {
        adapter.callAdClose();
    }
}
