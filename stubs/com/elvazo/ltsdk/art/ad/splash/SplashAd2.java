/* Stand-in for the MeiShu network SDK's SplashAd2: a shown own splash (its delegate, data and root view). */
package com.elvazo.ltsdk.art.ad.splash;

import android.view.View;

import com.elvazo.ltsdk.art.core.ad.BaseAdSlot;
import com.elvazo.ltsdk.art.core.loader.InteractionListener;
import com.elvazo.ltsdk.art.platform.ad_adapter.splash.SplashAdDelegate;

public class SplashAd2 extends SplashAdBase {
    public final SplashAdDelegate ad;
    public final BaseAdSlot adSlot;
    public boolean animationFinished;
    public final View rootView;

    public SplashAd2(SplashAdDelegate ad, View rootView) {
        this.ad = ad;
        this.adSlot = ad.adSlot;
        this.rootView = rootView;
    }

    public InteractionListener getInteractionListener() {
        return ad.splashAd != null ? ad.splashAd.getInteractionListener() : null;
    }
}
