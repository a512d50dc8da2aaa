// Stand-in for the AdGain network SDK (gt.api): a banner ad: load answers on the main thread with its view ready.
package com.elvazo.ltsdk.gt.api;

import android.view.View;

public class BannerAd extends GtAd {
    public interface Listener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private final Listener listener;
    private View bannerView;

    public BannerAd(AdRequest request, Listener listener) {
        super(request, "banner");
        this.listener = listener;
    }

    public void loadAd() {
        final int error = check();
        MAIN.post(() -> {
            if (error != 0) {
                listener.onAdLoadFailed(error, errorMessage(error));
                return;
            }
            bannerView = buildView(AdGainSdk.getInstance().getContext(), new ViewEvents() {
                public void onShow() { listener.onAdShow(); }
                public void onClick() { listener.onAdClick(); }
                public void onClose() { listener.onAdClose(); }
            });
            listener.onAdLoaded();
        });
    }

    public boolean isReady() {
        return bannerView != null;
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroyAd() {
        bannerView = null;
    }
}
