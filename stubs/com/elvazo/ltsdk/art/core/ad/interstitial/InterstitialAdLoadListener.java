/* Stand-in for the MeiShu network SDK's InterstitialAdLoadListener: what an interstitial load reports. */
package com.elvazo.ltsdk.art.core.ad.interstitial;

import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.utils.AdError;

public interface InterstitialAdLoadListener extends IAdEventListener {
    void onAdFail(InterstitialAd ad, AdError adError, int failWay);

    void onLoadFail(AdError adError);

    void onLoadSuccess(InterstitialAd ad);

    void onRenderSuccess(InterstitialAd ad);
}
