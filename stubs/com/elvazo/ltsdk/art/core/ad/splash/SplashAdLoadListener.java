/* Stand-in for the MeiShu network SDK's SplashAdLoadListener: what a splash load reports. */
package com.elvazo.ltsdk.art.core.ad.splash;

import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.utils.AdError;

public interface SplashAdLoadListener extends IAdEventListener {
    void onLoadFail(AdError adError);

    void onRenderSuccess(Object ad);

    void onAdFail(Object ad, AdError adError, int failWay);

    void onLoadSuccess(Object ad);
}
