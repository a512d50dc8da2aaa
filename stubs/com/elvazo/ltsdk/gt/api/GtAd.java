// Stand-in for the AdGain network SDK (gt.api): what every loaded ad shares: the ad unit built from the request, its price, and the plain view it shows.
// A tap carries out the unit's click through BaseAdConfig; the feedback entry opens FeedBackAct; the close button
// removes the view.
package com.elvazo.ltsdk.gt.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.gt.api.base.activity.FeedBackAct;
import com.elvazo.ltsdk.gt.api.base.common.BaseAdConfig;
import com.elvazo.ltsdk.gt.api.base.common.LoadAdRequest;
import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;

public class GtAd {
    public static final int ERROR_NOT_INIT = 1001;
    public static final int ERROR_EMPTY_CODE_ID = 1002;
    /** The price every stand-in ad bids, in cents. */
    public static final int ECPM = 100;

    public interface ViewEvents {
        void onShow();

        void onClick();

        void onClose();
    }

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final AdRequest request;
    final String adType;
    final AdgainAdUnit unit = new AdgainAdUnit();
    final BaseAdConfig config = new BaseAdConfig(unit);

    GtAd(AdRequest request, String adType) {
        this.request = request;
        this.adType = adType;
        unit.interactionType = 1;
        unit.landingUrl = "http://127.0.0.1/adgain/landing?code=" + (request != null ? request.getCodeId() : "");
        unit.adRequest = new LoadAdRequest(request);
    }

    /** 0 when the request can be served, else the error code; the message is errorMessage(code). */
    int check() {
        if (AdGainSdk.getInstance().getContext() == null) return ERROR_NOT_INIT;
        if (request == null || TextUtils.isEmpty(request.getCodeId())) return ERROR_EMPTY_CODE_ID;
        return 0;
    }

    static String errorMessage(int code) {
        return code == ERROR_NOT_INIT ? "sdk is not initialized" : "code id is empty";
    }

    public int getEcpm() {
        return ECPM;
    }

    void click(View v, ViewEvents events) {
        events.onClick();
        config.handleUrlAction(v, unit, unit.landingUrl);
    }

    FrameLayout buildView(Context context, ViewEvents events) {
        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        TextView body = new TextView(context);
        body.setText("AdGain " + adType + " " + request.getCodeId());
        body.setTextColor(Color.BLACK);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> click(v, events));
        root.addView(body, new FrameLayout.LayoutParams(-1, -1));
        TextView feedback = new TextView(context);
        feedback.setText("反馈");
        feedback.setTextColor(Color.DKGRAY);
        feedback.setOnClickListener(v -> {
            Bundle info = new Bundle();
            info.putString("sid", request.getCodeId());
            info.putString("adType", adType);
            info.putBoolean("isPort", true);
            v.getContext().startActivity(new Intent(v.getContext(), FeedBackAct.class).putExtra("info", info)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        root.addView(feedback, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(v -> {
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            events.onClose();
        });
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                events.onShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }
}
