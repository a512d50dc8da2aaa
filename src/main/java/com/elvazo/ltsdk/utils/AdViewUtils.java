package com.elvazo.ltsdk.utils;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewUtils {

    private AdViewUtils() {
    }

    /** Detaches the view from its parent, so that it can be added to another container. */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
