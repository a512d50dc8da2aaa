// Stand-in for the AdGain network SDK (gt.api): an interstitial ad: load answers on the main thread; show puts the ad view over the activity.
package com.elvazo.ltsdk.gt.api;

import android.app.Activity;
import android.view.ViewGroup;

public class InterstitialAd extends GtAd {
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private final Listener listener;
    private boolean ready;

    public InterstitialAd(AdRequest request, Listener listener) {
        super(request, "interstitial");
        this.listener = listener;
    }

    public void loadAd() {
        final int error = check();
        MAIN.post(() -> {
            if (error != 0) {
                listener.onAdLoadFailed(error, errorMessage(error));
            } else {
                ready = true;
                listener.onAdLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(Activity activity) {
        if (!ready || activity == null) return;
        ready = false;
        activity.addContentView(buildView(activity, new ViewEvents() {
            public void onShow() { listener.onAdShow(); }
            public void onClick() { listener.onAdClick(); }
            public void onClose() { listener.onAdClose(); }
        }), new ViewGroup.LayoutParams(-1, -1));
    }

    public void destroyAd() {
        ready = false;
    }
}
