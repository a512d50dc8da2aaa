/* Stand-in for the MeiShu network SDK's EyeCloseClickListener: the eye-close icon closes a splash after its hand-over animation. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import android.view.View;

import com.elvazo.ltsdk.art.ad.splash.SplashAd2;

public class EyeCloseClickListener implements View.OnClickListener {
    private final SplashAd splashAd;
    private final SplashAd2 adData;

    public EyeCloseClickListener(SplashAd splashAd, SplashAd2 adData) {
        this.splashAd = splashAd;
        this.adData = adData;
    }

    @Override
    public void onClick(View v) {
        splashAd.close();
    }
}
