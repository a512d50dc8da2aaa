// Stand-in for the RuiShi network SDK (core.mt): the host's listener of a splash ad.
package com.elvazo.ltsdk.core.mt.core.splash;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

public interface LTAdSplashListener {
    void onAdLoadSuccess(double price);

    void onAdRenderSuccess();

    void onAdLoadFailure(LTAdAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdSkip();

    void onAdShowFailure(LTAdAdError error);

    void onAdRenderFailure(LTAdAdError error);
}
