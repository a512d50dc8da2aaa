// Stand-in for the RuiShi network SDK (core.mt): the plain ad view it puts on screen: a tappable title and a close button.
package com.elvazo.ltsdk.core.mt.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdScreen {
    public static FrameLayout build(Context context, String title, Runnable onClick, Runnable onClose) {
        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        TextView body = new TextView(context);
        body.setText(title);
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
        return root;
    }
}
