/* Stand-in for the JZVideo copy bundled in the BeiYe network SDK: the player base and its static controls. */
package com.elvazo.ltsdk.core.by.thirdParty.jzvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Jzvd extends FrameLayout {
    static Jzvd current;
    static int videoImageDisplayType;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void clearSavedProgress(Context context, String url) { }

    public static void goOnPlayOnPause() {
        if (current != null) current.onPause();
    }

    public static void goOnPlayOnResume() {
        if (current != null) current.onResume();
    }

    public static void setVideoImageDisplayType(int type) {
        videoImageDisplayType = type;
    }

    protected void onPause() { }

    protected void onResume() { }
}
