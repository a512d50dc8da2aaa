/*
 * Handles the request phase of a splash3 SplashAdapter in two steps. onAdSuccess only stores
 * splashData in the adapter and does not report success. Load success is reported from
 * onMaterialCached using the adapter's splashAd eCPM. A null result or an error becomes a load
 * failure.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashData;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashRequestListener;
import com.elvazo.ltsdk.core.by.util.ADError;

public final class SplashRequestCallback implements LTAdSplashRequestListener {
    public final SplashAdapter adapter;

    public SplashRequestCallback(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdFailed(ADError error) {
        // A null error is reported as code 0 with message "load fail".
        adapter.onLoadFail(error == null ? 0 : error.code, error == null ? "load fail" : error.msg);
    }

    @Override
    public final void onAdSuccess(LTAdSplashData splashData) {
        if (splashData == null) {
            adapter.onLoadFail(0, "not fill ad or ad null");
            return;
        }
        adapter.splashData = splashData;
    }

    @Override
    public final void onMaterialCached() {
        // Success is reported only after the material is cached, so the host is not told of
        // success before the material is ready.
        adapter.onBidResult(adapter.splashAd.getEcpm(), "");
    }
}
