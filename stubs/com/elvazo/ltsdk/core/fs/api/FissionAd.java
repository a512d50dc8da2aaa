// Stand-in for the Fission (FeiSuo) network SDK's loaded ad, in each of its formats: show puts a plain view (the
// ad, and a close control) into the container or over the Activity and reports the show; a tap on the ad reports a
// click, the close control ends the ad (a reward video grants its reward first).
package com.elvazo.ltsdk.core.fs.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionDraw;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionInterstitial;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionRewardVideo;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionSplash;

final class FissionAd implements IFissionSplash, IFissionRewardVideo, IFissionInterstitial, IFissionDraw {
    private final String slotId;
    private final double ecpm;
    private boolean destroyed;
    private SplashInteractionListener splashListener;
    private InteractionListener listener;

    FissionAd(String slotId, double ecpm) {
        this.slotId = slotId;
        this.ecpm = ecpm;
    }

    @Override
    public double getECpm() {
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
    public void setSplashInteractionListener(SplashInteractionListener listener) {
        this.splashListener = listener;
    }

    @Override
    public void setRewardInteractionListener(RewardInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showSplash(ViewGroup container) {
        View ad = present(container);
        ad.setOnClickListener(v -> {
            if (splashListener != null) splashListener.onClick(v);
        });
        ad.findViewWithTag("close").setOnClickListener(v -> {
            container.removeView(ad);
            if (splashListener != null) splashListener.onSkip();
        });
        if (splashListener != null) splashListener.onShow();
    }

    @Override
    public void showReward(Activity activity) {
        show((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public void showInterstitial(Activity activity) {
        show((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    @Override
    public void showDraw(ViewGroup container) {
        show(container);
    }

    private void show(ViewGroup container) {
        View ad = present(container);
        ad.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
        ad.findViewWithTag("close").setOnClickListener(v -> {
            container.removeView(ad);
            if (listener instanceof RewardInteractionListener) ((RewardInteractionListener) listener).onReward();
            if (listener != null) listener.onClose();
        });
        if (listener != null) listener.onShow();
    }

    private View present(ViewGroup container) {
        FrameLayout ad = new FrameLayout(container.getContext());
        TextView body = new TextView(container.getContext());
        body.setText("Fission ad " + slotId);
        ad.addView(body);
        TextView close = new TextView(container.getContext());
        close.setText("x");
        close.setTag("close");
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.END));
        container.addView(ad, new ViewGroup.LayoutParams(-1, -1));
        return ad;
    }
}
