// Stand-in for the RuiShi network SDK (core.mt): the host's listener of a reward video ad.
package com.elvazo.ltsdk.core.mt.core.reward;

import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;

public interface LTAdRewardVideoListener {
    void onAdLoadSuccess(double price);

    void onAdRenderSuccess();

    void onAdLoadFailure(LTAdAdError error);

    void onAdExposure();

    void onAdClick();

    void onAdReward();

    void onAdClose();

    void onAdVideoSkip();

    void onAdPlayFailure(LTAdAdError error);

    void onAdShowFailure(LTAdAdError error);

    void onAdRenderFailure(LTAdAdError error);

    void onVideoStart();

    void onVideoCompleted();
}
