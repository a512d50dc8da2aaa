/* Stand-in for the MeiShu network SDK's ISplashAd: a loaded splash ad. */
package com.elvazo.ltsdk.art.core.ad.splash;

import android.view.ViewGroup;

import com.elvazo.ltsdk.art.core.ad.AdDataBean;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;

public interface ISplashAd {
    boolean isAdValid();

    void showAd(ViewGroup container);

    void setInteractionListener(InteractionListener listener);

    AdDataBean getData();
}
