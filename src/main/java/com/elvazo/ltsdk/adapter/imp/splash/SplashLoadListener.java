/*
 * Forwards the outcome of a splash request to SplashAdapter. A platform error fails the load with
 * its own code and message, a timeout or a null ad fails it with 0 and a message, and a loaded ad
 * is stored on the adapter before its eCPM is reported as its bid with an empty token.
 */
package com.elvazo.ltsdk.adapter.imp.splash;

import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgSplashAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdError;
import com.elvazo.ltsdk.core.fy.adsdk.lib.provider.PtgAdNative;

/**
 * 开屏广告加载回调
 */
public final class SplashLoadListener implements PtgAdNative.SplashAdListener {
    public final SplashAdapter adapter;

    public SplashLoadListener(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(AdError error) {
        adapter.onLoadFail(error.getErrorCode(), error.getMessage());
    }

    @Override
    public void onSplashAdLoad(PtgSplashAd splashAd) {
        if (splashAd == null) {
            adapter.onLoadFail(0, "广告加载失败，ad obj = null");
            return;
        }
        // The ad is stored before onBidResult runs, so anything onBidResult triggers already finds
        // it on the adapter.
        adapter.splashAd = splashAd;
        adapter.onBidResult(splashAd.getEcpm(), "");
    }

    @Override
    public void onTimeout() {
        adapter.onLoadFail(0, "广告加载超时");
    }

}
