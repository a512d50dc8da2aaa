/* Stand-in for the MeiShu network SDK's InterstitialAd: a loaded interstitial. */
package com.elvazo.ltsdk.art.core.ad.interstitial;

import android.app.Activity;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public interface InterstitialAd {
    boolean isAdValid();

    void showAd(Activity activity);

    void setInteractionListener(InteractionListener listener);

    AdDataBean getData();
}
