/*
 * Forwards splash callbacks to the owning SplashAdapter. When rendering succeeds, it shows the ad
 * in the container stored by showAdOnMainThread, using that container's context. Render errors are
 * reported as render failures.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.splash.LTAdSplashListener;

public final class SplashAdListener implements LTAdSplashListener {
    private final SplashAdapter splashAdapter;

    public SplashAdListener(SplashAdapter splashAdapter) {
        this.splashAdapter = splashAdapter;
    }

    @Override
    public void onAdLoadSuccess(double price) {
        splashAdapter.onBidResult(price, "");
    }

    @Override
    public void onAdRenderSuccess() {
        // If rendering finishes before a container has been stored, the ad is not shown from here.
        if (splashAdapter.splashAd!=null&&splashAdapter.container!=null){
            splashAdapter.splashAd.showAd(splashAdapter.container.getContext(),splashAdapter.container);
        }
    }

    @Override
    public void onAdLoadFailure(LTAdAdError error) {
        String errorInfo = "unknown error";
        if (error != null) {
            errorInfo = error.getFullErrorInfo();
        }
        splashAdapter.onLoadFail(0, errorInfo);
    }

    @Override
    public void onAdExposure() {
        splashAdapter.completeAd();
    }

    @Override
    public void onAdClick() {
        splashAdapter.notifyClick();
    }

    @Override
    public void onAdClose() {
        splashAdapter.notifyClosed();
    }

    /**
     * A skip ends the splash, so close is reported right after skip.
     */
    @Override
    public void onAdSkip() {
        splashAdapter.notifySkip();
        splashAdapter.notifyClosed();
    }

    @Override
    public void onAdShowFailure(LTAdAdError error) {
    }

    @Override
    public void onAdRenderFailure(LTAdAdError error) {
        // Render failure follows the show's win notice, so it goes through notifyRenderFail, with
        // its own fallback message when the error is null.
        String errorInfo = "render error";
        if (error != null) {
            errorInfo = error.getFullErrorInfo();
        }
        splashAdapter.notifyRenderFail(0, errorInfo);
    }
}
