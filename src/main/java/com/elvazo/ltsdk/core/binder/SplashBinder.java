/*
 * Shows a splash ad in a host container for a fixed time. showAd wraps the view from createAdView
 * in a frame with a skip label in the top-right corner, stores that frame as adView, adds it to
 * the container at full size and reports the show through shown(). It then posts a close to the
 * main thread SHOW_MILLIS later. The ad ends either by the skip click, which reports onAdSkip
 * before closing, or by that timer, which closes only while destroyed is still false.
 */
package com.elvazo.ltsdk.core.binder;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.load.slot.LTAdEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.utils.AsyncExecutor;

/**
 * Shows an own-exchange splash ad over the container for SHOW_MILLIS, with a skip button; it closes when the
 * time is up or on skip.
 */
public final class SplashBinder extends AdBinder<SplashBinder.Listener> {

    /** A splash's events: the common ones and the skip. */
    public interface Listener extends LTAdSplashEventListener, LTAdEventListener {
    }

    /**
     * This is 5000 ms, so the timer ends the ad five seconds after showAd.
     */
    public static final long SHOW_MILLIS = 5000;

    public final Context context;

    public SplashBinder(Context context, LTAdSlot slot, Result result, Listener listener) {
        super(slot, null, result, listener);
        this.context = context;
    }

    public void showAd(ViewGroup container) {
        FrameLayout frame = new FrameLayout(container.getContext());
        frame.addView(createAdView(container.getContext()));
        TextView skip = new TextView(container.getContext());
        skip.setText("跳过");
        skip.setOnClickListener(v -> {
            listener.onAdSkip();
            close();
        });
        frame.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView = frame;
        container.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown();
        AsyncExecutor.runOnMain(() -> {
            if (!destroyed) close();
        }, SHOW_MILLIS);
    }
}
