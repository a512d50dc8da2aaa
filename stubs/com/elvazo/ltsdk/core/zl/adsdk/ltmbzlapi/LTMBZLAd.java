// Stand-in for the Aba network SDK (core.zl): what every stand-in ad shares: its placement id, its price, its
// validity, answers on the main thread, and the plain view it shows (a tap is the click, "×" the close, being on
// screen the show).
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class LTMBZLAd {
    /** The price every stand-in ad bids. */
    public static final double ECPM = 100;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Context context;
    final String codeId;
    boolean valid = true;

    LTMBZLAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public boolean isValid() {
        return valid;
    }

    public double getEcpm() {
        return ECPM;
    }

    public void destroy() {
        valid = false;
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /** Calls onShow once the view is on screen (at once when it already is). */
    static void onShown(View view, Runnable onShow) {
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

    FrameLayout buildView(Context context, String label, Runnable onShow, Runnable onClick, Runnable onClose) {
        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        TextView body = new TextView(context);
        body.setText("Aba " + label + " " + codeId);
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
