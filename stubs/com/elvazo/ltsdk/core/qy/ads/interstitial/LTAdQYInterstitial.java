// Stand-in for the QingYun network SDK (core.qy): an interstitial ad; showAD covers the activity's content.
package com.elvazo.ltsdk.core.qy.ads.interstitial;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public class LTAdQYInterstitial {
    private final String adId;
    private final LTAdQYInterstitialEventListener listener;
    private boolean loaded;

    public LTAdQYInterstitial(Activity activity, String adId, LTAdQYInterstitialEventListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAD() {
        LTAdQYError error = LTAdQYAdView.check(adId);
        LTAdQYAdView.post(() -> {
            if (error != null) {
                listener.onADFailed(error);
            } else {
                loaded = true;
                listener.onADLoaded();
            }
        });
    }

    public int getECPM() {
        return LTAdQYAdView.ECPM;
    }

    public void showAD(Activity activity) {
        if (!loaded) return;
        LTAdQYAdView.content(activity).addView(LTAdQYAdView.build(activity, "QingYun interstitial " + adId,
                listener::onADExposed, listener::onADClicked, listener::onADClosed), new ViewGroup.LayoutParams(-1, -1));
    }

    public void destroy() {
        loaded = false;
    }
}
