package com.elvazo.ltsdk.core.load.splash;

import android.view.ViewGroup;

import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

/**
 * A loaded splash ad: the host sets its event listener and shows it in a container.
 */
public interface LTSplashAd extends LTBaseAd {

    void setLTAdEventListener(LTAdSplashEventListener listener);

    void showAd(ViewGroup container);
}
