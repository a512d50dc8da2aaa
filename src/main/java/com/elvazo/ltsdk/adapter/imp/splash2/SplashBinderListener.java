/*
 * Forwards a LiteAd splash's display events from its SplashBinder to the owning SplashAd2: the show
 * completes the ad, and click, skip, close and render failure go to the matching notify method.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import com.elvazo.ltsdk.core.binder.SplashBinder;

public final class SplashBinderListener implements SplashBinder.Listener {
    public final SplashAd2 owner;

    public SplashBinderListener(SplashAd2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRenderFail(int code, String message) {
        owner.notifyRenderFail(code, message);
    }

    @Override
    public void onAdShow() {
        owner.completeAd();
    }

    @Override
    public void onAdClicked() {
        owner.notifyClick();
    }

    @Override
    public void onAdSkip() {
        owner.notifySkip();
    }

    @Override
    public void onClosed() {
        owner.notifyClosed();
    }
}
