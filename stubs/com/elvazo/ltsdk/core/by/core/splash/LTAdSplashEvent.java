/* Stand-in for the BeiYe network SDK's LTAdSplashEvent (the splash ad's public calls). */
package com.elvazo.ltsdk.core.by.core.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public interface LTAdSplashEvent {
    void loadAD();

    void showAd(Activity activity, ViewGroup container);

    void setRequestListener(LTAdSplashRequestListener listener);

    void setCustomSkipView(TextView skipView);

    void setRequestTimeout(int timeMillis);

    LTAdSplashData getLTAdSplashData();
}
