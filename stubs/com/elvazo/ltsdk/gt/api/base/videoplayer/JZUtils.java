// Stand-in for the AdGain network SDK (gt.api): window helpers of its video player.
package com.elvazo.ltsdk.gt.api.base.videoplayer;

import android.app.Activity;
import android.content.res.TypedArray;

public class JZUtils {
    /** The SDK works around an Android 8.0 orientation crash here; nothing needs hooking on other versions. */
    public static void hookOrientation(Activity activity) {
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }
}
