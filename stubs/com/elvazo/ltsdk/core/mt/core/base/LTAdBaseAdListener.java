// Stand-in for the RuiShi network SDK (core.mt): the host's listener of an icon ad.
package com.elvazo.ltsdk.core.mt.core.base;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

public interface LTAdBaseAdListener {
    void onAdLoadSuccess(double price);

    void onAdRenderSuccess();

    void onAdRenderFailure(LTAdAdError error);

    void onAdShowFailure(LTAdAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdClose();

    void onAdLoadFailure(LTAdAdError error);
}
