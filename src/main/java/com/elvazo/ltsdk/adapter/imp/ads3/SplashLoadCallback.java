/*
 * Receives the network's splash load result for the ads3 SplashAdapter. A non-null splash is
 * stored in the adapter's splashAd field before success is reported with its eCPM, so isReady
 * already sees it when the success callback runs. A null splash or an error becomes a load
 * failure.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLSplash;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

public final class SplashLoadCallback implements LTMBZLAdNative.SplashAdLoadListener {
    public final SplashAdapter adapter;

    public SplashLoadCallback(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSplashAdLoad(LTMBZLSplash splash) {
        if (splash == null) {
            adapter.onLoadFail(0, "not fill ad or ad null");
            return;
        }
        adapter.splashAd = splash;
        adapter.onBidResult(splash.getEcpm(), "");
    }

    @Override
    public final void onError(int code, String message) {
        // The network's error code and message are passed through unchanged.
        adapter.onLoadFail(code, message);
    }
}
