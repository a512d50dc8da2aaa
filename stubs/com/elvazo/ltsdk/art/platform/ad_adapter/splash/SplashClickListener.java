/* Stand-in for the MeiShu network SDK's SplashClickListener: a click on a splash after its hand-over animation. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import android.view.View;

import com.elvazo.ltsdk.art.ad.splash.SplashAd2;

public class SplashClickListener implements View.OnClickListener {
    private final SplashAd splashAd;
    private final SplashAd2 adData;

    public SplashClickListener(SplashAd splashAd, SplashAd2 adData) {
        this.splashAd = splashAd;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        if (splashAd.getInteractionListener() != null) {
            splashAd.getInteractionListener().onAdClicked();
        }
    }
}
