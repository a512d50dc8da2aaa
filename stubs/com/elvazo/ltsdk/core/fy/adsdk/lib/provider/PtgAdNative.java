// Stand-in for the Ptg (FanWei) network SDK's load callbacks.
package com.elvazo.ltsdk.core.fy.adsdk.lib.provider;

import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgSplashAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdError;

public interface PtgAdNative {
    interface SplashAdListener {
        void onError(AdError error);

        void onSplashAdLoad(PtgSplashAd splashAd);

        void onTimeout();
    }

    interface AdListener {
        void onError(AdError error);

        void onAdLoad(PtgAd ad);
    }
}
