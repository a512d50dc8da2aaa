/* Stand-in for the MeiShu network SDK's SplashDelayTask: closes a splash some time after its hand-over animation. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import com.elvazo.ltsdk.art.ad.splash.SplashAd2;

public class SplashDelayTask implements Runnable {
    private final SplashAd splashAd;
    private final SplashAd2 adData;

    public SplashDelayTask(SplashAd splashAd, SplashAd2 adData) {
        this.splashAd = splashAd;
        this.adData = adData;
    }

    @Override
    public void run() {
        splashAd.close();
    }
}
