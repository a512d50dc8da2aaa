/* Stand-in for the MeiShu network SDK's SplashAdapter (art, not the mixed adapter): the callback of a shown own splash, relaying its events to the delegate's listener. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import com.elvazo.ltsdk.art.ad.splash.SplashAdCallback;

public class SplashAdapter implements SplashAdCallback {
    public boolean ready;
    public boolean clicked;
    public boolean finished;
    public ExposureListener exposureListener;
    private final SplashAdDelegate delegate;

    public SplashAdapter(SplashAdDelegate delegate) {
        this.delegate = delegate;
    }

    /** The splash is on screen: exposure, then whatever the bind armed for it (the shake). */
    public void onShow() {
        ready = true;
        if (delegate.splashAd.getInteractionListener() != null) {
            delegate.splashAd.getInteractionListener().onAdExposure();
        }
        if (exposureListener != null) {
            exposureListener.onExposure();
        }
    }

    void onTick(long remain) {
        if (delegate.ownListener != null) {
            delegate.ownListener.onAdTick(remain);
        }
    }

    void onSkip() {
        if (delegate.ownListener != null) {
            delegate.ownListener.onAdSkip(delegate.splashAd);
        }
    }

    void onTimeOver() {
        if (delegate.ownListener != null) {
            delegate.ownListener.onAdTimeOver(delegate.splashAd);
        }
    }

    public void finish() {
        finished = true;
    }

    public interface ExposureListener {
        void onExposure();
    }
}
