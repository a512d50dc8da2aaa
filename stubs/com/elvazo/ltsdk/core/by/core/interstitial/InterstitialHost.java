/* Stand-in for the BeiYe network SDK's InterstitialHost: what an interstitial screen reads from its ad. */
package com.elvazo.ltsdk.core.by.core.interstitial;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.core.AdHost;
import com.elvazo.ltsdk.core.by.core.AdLoader;
import com.elvazo.ltsdk.core.by.core.AdLoader2;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

public interface InterstitialHost {
    InterstitialADListener getAdListener();

    AdLoader getLoader();

    AdLoader2 getTracker();

    AdModel getAdModel();

    AdHost getHost();

    BYBaseCallBack getDestroyCallback();

    int getMaterialCornerRadius();
}
