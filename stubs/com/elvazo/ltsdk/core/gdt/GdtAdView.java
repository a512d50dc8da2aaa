// Stand-in for the GDT network SDK (core.gdt): the plain view its ads put on screen; a tap on it is a click, its "×" closes it.
package com.elvazo.ltsdk.core.gdt;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class GdtAdView {

    private GdtAdView() {
    }

    public static FrameLayout build(Context context, String text, Runnable onClick, Runnable onClose) {
        FrameLayout view = new FrameLayout(context);
        TextView content = new TextView(context);
        content.setText(text);
        content.setOnClickListener(v -> onClick.run());
        view.addView(content, new FrameLayout.LayoutParams(-1, -1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(v -> {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            onClose.run();
        });
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return view;
    }
}
