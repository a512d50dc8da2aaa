// Stand-in for the RuiShi network SDK (core.mt): what the icon ad manager reports to the icon view.
package com.elvazo.ltsdk.core.mt.core;

import android.view.View;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

public interface IconAdCallback {
    void onAdBiddingSuccess(double price);

    void onAdRenderSuccess(View view);

    void onAdRenderFailure(LTAdAdError error);

    void onAdShowFailure(LTAdAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdSkip();

    void onAdClose();

    void onAdLoadFailure(LTAdAdError error);
}
