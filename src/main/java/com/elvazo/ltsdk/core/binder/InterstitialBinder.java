/*
 * Builds a full-screen dimmed frame holding a centered square card with the ad view and close
 * button. The frame goes over the activity's content, then the show is reported.
 */
package com.elvazo.ltsdk.core.binder;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;

/**
 * Shows an own-exchange interstitial over the activity's content, on a dimmed background, with a close button.
 */
public final class InterstitialBinder extends AdBinder<LTAdInterstitialEventListener> {

    public InterstitialBinder(LTAdSlot slot, ConfigModel configModel, Result result, LTAdInterstitialEventListener listener) {
        super(slot, configModel, result, listener);
    }

    public void showAd(Activity activity) {
        FrameLayout frame = new FrameLayout(activity);
        // Alpha 160 of 255 darkens the content behind without hiding it.
        frame.setBackgroundColor(Color.argb(160, 0, 0, 0));
        FrameLayout card = new FrameLayout(activity);
        card.addView(createAdView(activity));
        closeButton(activity, card);
        // The card is a square four fifths of the screen width: at 1080 px wide, 1080 * 4 / 5 =
        // 864 px on each side.
        int side = activity.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        frame.addView(card, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        // close() removes the whole dimmed frame, not just the card.
        adView = frame;
        // addContentView lays the frame over the existing content without replacing it.
        activity.addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shown();
    }
}
