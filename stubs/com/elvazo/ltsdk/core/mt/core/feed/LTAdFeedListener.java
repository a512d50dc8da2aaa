// Stand-in for the RuiShi network SDK (core.mt): the host's listener of an express feed ad.
package com.elvazo.ltsdk.core.mt.core.feed;

import android.view.View;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

public interface LTAdFeedListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(LTAdAdError error);

    void onAdExposure();

    void onAdShowFailure(LTAdAdError error);

    void onAdClick();

    void onAdRenderSuccess(View view);

    void onAdRenderFailure(LTAdAdError error);

    void onAdClose();
}
