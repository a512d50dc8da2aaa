/*
 * Forwards splash interaction events to the ads3 SplashAdapter. A close is reported as skip
 * followed by close, in that order. The impression is reported from onAdExposure, and onAdShow
 * does nothing, so a show is reported only once.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLSplash;

public final class SplashInteractionCallback implements LTMBZLSplash.AdInteractionListener {
    public final SplashAdapter adapter;

    public SplashInteractionCallback(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdClicked() {
        adapter.notifyClick();
    }

    @Override
    public final void onAdClose() {
        adapter.notifySkip();
        adapter.notifyClosed();
    }

    @Override
    public final void onAdShow() {
    }

    @Override
    public final void onAdExposure() {
        adapter.completeAd();
    }
}
