// Stand-in for the QingYun network SDK (core.qy): the events of a splash ad.
package com.elvazo.ltsdk.core.qy.ads.splash;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public interface LTAdQYSplashEventListener {
    void onADExposed();

    void onADClicked();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onDismissed();

    void onADFailed(LTAdQYError error);

    void onADLoaded();
}
