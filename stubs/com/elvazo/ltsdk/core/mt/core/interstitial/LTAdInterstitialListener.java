// Stand-in for the RuiShi network SDK (core.mt): the host's listener of an interstitial ad.
package com.elvazo.ltsdk.core.mt.core.interstitial;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

public interface LTAdInterstitialListener {
    void onAdLoadSuccess(double price);

    void onAdRenderSuccess();

    void onAdLoadFailure(LTAdAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdShowFailure(LTAdAdError error);

    void onAdRenderFailure(LTAdAdError error);
}
