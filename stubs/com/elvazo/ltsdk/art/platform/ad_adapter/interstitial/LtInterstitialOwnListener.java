/* Stand-in for the MeiShu network SDK's LtInterstitialOwnListener: what an own interstitial delegate reports to its adapter. */
package com.elvazo.ltsdk.art.platform.ad_adapter.interstitial;

import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.core.utils.AdError;

public interface LtInterstitialOwnListener {
    void onLoadFail(AdError adError);

    void onLoadSuccess(InterstitialAd ad);

    void onAdFail(InterstitialAd ad, AdError adError, int adStatus);

    void onRenderSuccess(InterstitialAd ad);
}
