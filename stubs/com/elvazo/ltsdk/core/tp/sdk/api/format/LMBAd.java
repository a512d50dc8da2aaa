// Stand-in for the Taku (LMB) network SDK's full-screen ads (splash, interstitial, reward video): a load with a
// placement id answers with an ad at the SDK's fixed test price, one without gets the SDK's error. Show puts a plain
// view (the ad, and a close control) on screen; a tap on the ad is a click, the close control ends it (a reward
// video grants its reward first).
package com.elvazo.ltsdk.core.tp.sdk.api.format;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class LMBAd {
    static final int ERROR_NO_PLACEMENT = 10004;
    static final double ECPM = 2.5;

    public interface Listener {
        void onAdLoaded();

        void onAdLoadFail(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdClose();

        default void onReward() {
        }
    }

    final String placementId;
    Listener listener;
    private boolean ready;

    LMBAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    static boolean noPlacement(String placementId) {
        return placementId == null || placementId.isEmpty();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        if (noPlacement(placementId)) {
            listener.onAdLoadFail(ERROR_NO_PLACEMENT, "placementId is empty");
            return;
        }
        ready = true;
        listener.onAdLoaded();
    }

    public boolean isAdReady() {
        return ready;
    }

    public double getEcpm() {
        return ECPM;
    }

    public void destroy() {
        ready = false;
    }

    void present(ViewGroup container, boolean rewarded) {
        FrameLayout ad = new FrameLayout(container.getContext());
        TextView body = new TextView(container.getContext());
        body.setText("LMB ad " + placementId);
        ad.addView(body);
        ad.setOnClickListener(v -> listener.onAdClick());
        TextView close = new TextView(container.getContext());
        close.setText("x");
        close.setTag("close");
        close.setOnClickListener(v -> {
            container.removeView(ad);
            if (rewarded) listener.onReward();
            listener.onAdClose();
        });
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
    }

    static View textView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
