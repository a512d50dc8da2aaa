/* Stand-in for the BeiYe network SDK's LTAdSplashRequestListener. */
package com.elvazo.ltsdk.core.by.core.splash;

import com.elvazo.ltsdk.core.by.core.letter.itf.LTAdSDKRequestListener;

public interface LTAdSplashRequestListener extends LTAdSDKRequestListener {
    void onAdSuccess(LTAdSplashData data);
}
