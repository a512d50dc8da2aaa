// Stand-in for the AdGain network SDK (gt.api): a splash ad: load answers on the main thread; show puts the ad view in the container.
package com.elvazo.ltsdk.gt.api;

import android.view.ViewGroup;

public class SplashAd extends GtAd {
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private final Listener listener;
    private final long timeoutMs;
    private boolean ready;

    public SplashAd(AdRequest request, Listener listener, long timeoutMs) {
        super(request, "splash");
        this.listener = listener;
        this.timeoutMs = timeoutMs;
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

    public void showAd(ViewGroup container) {
        if (!ready || container == null) return;
        ready = false;
        container.addView(buildView(container.getContext(), new ViewEvents() {
            public void onShow() { listener.onAdShow(); }
            public void onClick() { listener.onAdClick(); }
            public void onClose() { listener.onAdClose(); }
        }), new ViewGroup.LayoutParams(-1, -1));
    }

    public void destroyAd() {
        ready = false;
    }
}
