// Stand-in for the Ptg (FanWei) network SDK's loaded ad, in each of its formats: show puts a plain view (the ad,
// and a close control) into the container or over the Activity and reports the show; a tap on the ad reports a
// click, the close control ends the ad (a reward video grants its reward first).
package com.elvazo.ltsdk.core.fy.adsdk.lib;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.interf.PtgSplashAd;
import com.elvazo.ltsdk.core.fy.adsdk.lib.model.AdSlot;

final class PtgAdImpl implements PtgSplashAd, PtgAd {
    private final AdSlot slot;
    private final double ecpm;
    private boolean destroyed;
    private AdInteractionListener splashListener;
    private InteractionListener listener;

    PtgAdImpl(AdSlot slot, double ecpm) {
        this.slot = slot;
        this.ecpm = ecpm;
    }

    @Override
    public double getEcpm() {
        return ecpm;
    }

    @Override
    public boolean isReady() {
        return !destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.splashListener = listener;
    }

    @Override
    public void setAdInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAd(ViewGroup container) {
        View ad = present(container);
        if (splashListener != null) {
            ad.setOnClickListener(v -> splashListener.onAdClicked());
            ad.findViewWithTag("close").setOnClickListener(v -> {
                container.removeView(ad);
                splashListener.onAdSkip();
            });
            splashListener.onRenderSuccess();
            splashListener.onAdShow();
            return;
        }
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked();
        });
        ad.findViewWithTag("close").setOnClickListener(v -> {
            container.removeView(ad);
            if (listener != null && slot.isRewarded()) listener.onRewardVerify();
            if (listener != null) listener.onAdClose();
        });
        if (listener != null) listener.onAdShow();
    }

    @Override
    public void showAd(Activity activity) {
        showAd((ViewGroup) activity.findViewById(android.R.id.content));
    }

    private View present(ViewGroup container) {
        FrameLayout ad = new FrameLayout(container.getContext());
        TextView body = new TextView(container.getContext());
        body.setText("Ptg ad " + slot.getPtgSlotId());
        ad.addView(body);
        TextView close = new TextView(container.getContext());
        close.setText("x");
        close.setTag("close");
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.END));
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        return ad;
    }
}
