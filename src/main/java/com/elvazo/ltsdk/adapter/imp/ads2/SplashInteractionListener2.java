/*
 * Relays splash ad events to BiddingSplashAdapter. A skip or a failure to show also calls
 * notifyClosed, so every way out of the splash ends with one close callback.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYSplashAd;

public final class SplashInteractionListener2 implements SYSplashAd.AdInteractionListener {

    public final BiddingSplashAdapter adapter;

    public SplashInteractionListener2(BiddingSplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSplashAdShow(SYSplashAd splashAd) {
        adapter.completeAd();
    }

    @Override
    public void onSplashAdClick(SYSplashAd splashAd) {
        adapter.notifyClick();
    }

    @Override
    public void onSplashAdClose(SYSplashAd splashAd) {
        adapter.notifyClosed();
    }

    @Override
    public void onSplashAdSkip(SYSplashAd splashAd) {
        // The skip is reported first, then the close, so a listener sees the skip before the
        // splash is treated as finished.
        adapter.notifySkip();
        adapter.notifyClosed();
    }

    @Override
    public void onSplashAdShowFail(SYSplashAd splashAd, AdError error) {
        // The error is reported before closing, so the cause is recorded before the splash ends.
        adapter.notifyRenderFail(error.getCode(), error.getMessage());
        adapter.notifyClosed();
    }
}
