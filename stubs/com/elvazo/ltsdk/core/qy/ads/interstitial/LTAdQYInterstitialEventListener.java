// Stand-in for the QingYun network SDK (core.qy): the events of an interstitial ad.
package com.elvazo.ltsdk.core.qy.ads.interstitial;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public interface LTAdQYInterstitialEventListener {
    void onADLoaded();

    void onADFailed(LTAdQYError error);

    void onADExposed();

    void onADClicked();

    void onADClosed();
}
