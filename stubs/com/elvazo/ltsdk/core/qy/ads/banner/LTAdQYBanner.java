// Stand-in for the QingYun network SDK (core.qy): a banner ad; showAD puts it in the container.
package com.elvazo.ltsdk.core.qy.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYAdView;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;

public class LTAdQYBanner {
    private final Activity activity;
    private final String adId;
    private final LTAdQYBannerEventListener listener;
    private boolean loaded;

    public LTAdQYBanner(Activity activity, String adId, LTAdQYBannerEventListener listener) {
        this.activity = activity;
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

    public void showAD(ViewGroup container) {
        if (!loaded) return;
        container.addView(LTAdQYAdView.build(activity, "QingYun banner " + adId,
                listener::onADExposed, listener::onADClicked, listener::onADClosed));
    }

    public void destroy() {
        loaded = false;
    }
}
