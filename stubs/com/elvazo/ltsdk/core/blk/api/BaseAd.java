// Stand-in for the BLK network SDK's common ad: a request with a code id loads at the SDK's fixed test price, one
// without gets the SDK's error. Show puts a plain view (the ad, and a close control) into the container; a tap on
// the ad is a click, the close control ends it. The full-screen formats carry the SDK's twist prompt (ShakeAdView),
// on unless the SDK's config says "shake" is 0; a twist counts as a click.
package com.elvazo.ltsdk.core.blk.api;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.shake.ConfigStore;
import com.elvazo.ltsdk.core.shake.ShakeAdView;

import kotlin.Unit;

public abstract class BaseAd {
    static final int ERROR_NO_CODE_ID = 20001;
    static final double ECPM = 3.0;

    final AdRequest request;
    final AdListener listener;
    private boolean loaded;

    BaseAd(AdRequest request, AdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        if (request.getCodeId() == null || request.getCodeId().isEmpty()) {
            listener.onAdFailed(ERROR_NO_CODE_ID, "codeId is empty");
            return;
        }
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isReady() {
        return loaded;
    }

    public double getEcpm() {
        return ECPM;
    }

    public void destroyAd() {
        loaded = false;
    }

    View present(ViewGroup container, boolean withShake) {
        FrameLayout ad = new FrameLayout(container.getContext());
        TextView body = new TextView(container.getContext());
        body.setText("BLK ad " + request.getCodeId());
        ad.addView(body);
        ad.setOnClickListener(v -> listener.onAdClick());
        if (withShake) {
            ShakeAdView shake = new ShakeAdView(container.getContext());
            shake.setData(!"0".equals(ConfigStore.Companion.getInstance().getString("shake")));
            shake.setCallback((strength, x, y, ts) -> {
                listener.onAdClick();
                return Unit.INSTANCE;
            });
            ad.addView(shake, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
        TextView close = new TextView(container.getContext());
        close.setText("x");
        close.setTag("close");
        close.setOnClickListener(v -> {
            container.removeView(ad);
            listener.onReward();
            listener.onAdClose();
        });
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdShow();
        return ad;
    }
}
