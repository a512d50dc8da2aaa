/*
 * Splash events: the common display callbacks, declared here without inheriting them, plus
 * onAdSkip.
 */
package com.elvazo.ltsdk.core.load.splash;

public interface LTAdSplashEventListener {

    void onAdRenderFail(int code, String message);

    void onAdShow();

    void onAdClicked();

    void onAdSkip();

    void onClosed();
}
