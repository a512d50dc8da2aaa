/* Stand-in for the BeiYe network SDK's LTAdSplashData. */
package com.elvazo.ltsdk.core.by.core.splash;

public interface LTAdSplashData {
    void setRenderListener(LTAdSplashRenderListener listener);
}
