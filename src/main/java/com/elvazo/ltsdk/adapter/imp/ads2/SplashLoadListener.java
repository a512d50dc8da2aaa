/*
 * Load callback for BiddingSplashAdapter that stores the loaded splash ad and reports its integer
 * eCPM through onBidResult, or passes the SDK's error code and message to onLoadFail.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYSplashAd;
import com.elvazo.ltadsdk.api.listener.SYSplashAdLoaderListener;

public final class SplashLoadListener implements SYSplashAdLoaderListener {

    public final BiddingSplashAdapter adapter;

    public SplashLoadListener(BiddingSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSplashLoadSuccess(SYSplashAd splashAd) {
        // Stored before onBidResult so that isReady() and showAdOnMainThread can use the ad right
        // away.
        adapter.splashAd = splashAd;
        int ecpm = splashAd.getEcpm();
        adapter.onBidResult(ecpm, "");
    }

    @Override
    public void onSplashLoadFail(AdError error) {
        adapter.onLoadFail(error.getCode(), error.getMessage());
    }
}
