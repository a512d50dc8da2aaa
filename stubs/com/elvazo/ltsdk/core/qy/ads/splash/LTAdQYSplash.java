// Stand-in for the QingYun network SDK (core.qy): a splash ad; fetchOnly loads it, showAd puts it in the container.
package com.elvazo.ltsdk.core.qy.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public class LTAdQYSplash {
    private final Activity activity;
    private final String adId;
    private final LTAdQYSplashEventListener listener;
    private boolean valid;

    public LTAdQYSplash(Activity activity, String adId, LTAdQYSplashEventListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void fetchOnly() {
        LTAdQYError error = LTAdQYAdView.check(adId);
        LTAdQYAdView.post(() -> {
            if (error != null) {
                listener.onADFailed(error);
            } else {
                valid = true;
                listener.onADLoaded();
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public int getECPM() {
        return LTAdQYAdView.ECPM;
    }

    public void showAd(ViewGroup container) {
        container.addView(LTAdQYAdView.build(activity, "QingYun splash " + adId, () -> {
            listener.onADPresent();
            listener.onADExposed();
        }, listener::onADClicked, listener::onDismissed), new ViewGroup.LayoutParams(-1, -1));
    }

    public void destroy() {
        valid = false;
    }
}
