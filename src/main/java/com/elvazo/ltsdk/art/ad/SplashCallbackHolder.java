/*
 * Holds the splash manager, its callback and the splash ad together as an AdManagerCallback; it
 * only stores the three constructor references and adds no behaviour of its own.
 */
package com.elvazo.ltsdk.art.ad;

import com.elvazo.ltsdk.art.ad.splash.SplashAd2;
import com.elvazo.ltsdk.art.ad.splash.SplashAdCallback;
import com.elvazo.ltsdk.art.ad.splash.SplashAdLoader;

public class SplashCallbackHolder implements SplashAdLoader.AdManagerCallback {

    public final SplashAd2 splashAd;
    public final SplashAdManager adManager;
    public final SplashAdCallback splashCallback;

    public SplashCallbackHolder(SplashAdManager adManager, SplashAdCallback splashCallback, SplashAd2 splashAd) {
        this.adManager = adManager;
        this.splashCallback = splashCallback;
        this.splashAd = splashAd;
    }
}
