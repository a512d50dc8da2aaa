/* Stand-in for the MeiShu network SDK's LtSplashOwnListener: what an own splash delegate reports to its adapter. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import com.elvazo.ltsdk.art.core.utils.AdError;

public interface LtSplashOwnListener {
    void onLoadSuccess(SplashAd ad);

    void onAdSkip(SplashAd ad);

    void onAdTick(long ms);

    void onAdTimeOver(SplashAd ad);

    void onLoadFail(AdError adError);

    void onAdFail(SplashAd ad, AdError adError, int failWay);

    void onRenderSuccess(SplashAd ad);
}
