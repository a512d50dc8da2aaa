/*
 * Forwards the events of a shown splash to the SplashAdapter of its SplashLoadCallback: exposure,
 * click, skip and close. A skip or the end of the countdown is followed by a close from the SDK,
 * so the tick and the time-over add nothing of their own.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import com.elvazo.ltsdk.art.core.ad.splash.SplashInteractionListener;

public final class SplashInteractionCallback implements SplashInteractionListener {
    public final SplashLoadCallback loadCallback;

    public SplashInteractionCallback(SplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdExposure() {
        loadCallback.adapter.completeAd();
    }

    @Override
    public void onAdClicked() {
        loadCallback.adapter.notifyClick();
    }

    @Override
    public void onSkip() {
        loadCallback.adapter.notifySkip();
    }

    @Override
    public void onTick(long remainTime) {
    }

    @Override
    public void onTimeOver() {
    }

    @Override
    public void onAdClosed() {
        loadCallback.adapter.notifyClosed();
    }
}
