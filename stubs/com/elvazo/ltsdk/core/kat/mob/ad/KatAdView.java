// Stand-in for the ShangTui network SDK (core.kat): the plain ad view it puts on screen (a rounded image and a close button); a tap opens the landing page in WebActivity.
package com.elvazo.ltsdk.core.kat.mob.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.kat.web.WebActivity;
import com.elvazo.ltsdk.core.kat.widget.RoundedImageView;

public class KatAdView {
    /** The landing page of every stand-in ad: loopback only. */
    public static String landingUrl(String sposId) {
        return "http://127.0.0.1/ltmb/landing?spos=" + sposId;
    }

    public static FrameLayout build(Context context, String sposId, Runnable onClick, Runnable onClose) {
        final FrameLayout root = new FrameLayout(context);
        RoundedImageView image = new RoundedImageView(context);
        image.setImageDrawable(new ColorDrawable(Color.LTGRAY));
        image.setScaleType(RoundedImageView.ScaleType.FIT_XY);
        image.setOnClickListener(v -> {
            onClick.run();
            if (v.getContext() instanceof Activity) {
                WebActivity.start((Activity) v.getContext(), landingUrl(sposId));
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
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
        return root;
    }
}
