// Stand-in for the QingYun network SDK (core.qy): what every stand-in ad shares: the check of its ad id, its price,
// answers on the main thread, and the plain view it shows (a tap is the click, "×" the close, being on screen the show).
package com.elvazo.ltsdk.core.qy.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class LTAdQYAdView {
    /** The price every stand-in ad bids. */
    public static final int ECPM = 100;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LTAdQYAdView() {
    }

    /** The error for an ad id the SDK cannot serve, else null. */
    public static LTAdQYError check(String adId) {
        return TextUtils.isEmpty(adId) ? new LTAdQYError(LTAdQYError.EMPTY_AD_ID, "ad id is empty") : null;
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** The activity's content frame, where full-screen ads go. */
    public static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Calls onShow once the view is on screen (at once when it already is). */
    public static void onShown(View view, Runnable onShow) {
        if (view.isAttachedToWindow()) {
            onShow.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public static FrameLayout build(Context context, String label, Runnable onShow, Runnable onClick, Runnable onClose) {
        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        TextView body = new TextView(context);
        body.setText(label);
        body.setTextColor(Color.BLACK);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> onClick.run());
        root.addView(body, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setOnClickListener(v -> {
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            onClose.run();
        });
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        onShown(root, onShow);
        return root;
    }
}
