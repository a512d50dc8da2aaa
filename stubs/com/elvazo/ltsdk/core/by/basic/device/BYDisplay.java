/* Stand-in for the BeiYe network SDK's BYDisplay: dp/px conversion and screen size. */
package com.elvazo.ltsdk.core.by.basic.device;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.elvazo.ltsdk.core.by.basic.util.BYUtil;

public class BYDisplay {
    static DisplayMetrics metrics() {
        return BYUtil.getCtx() != null ? BYUtil.getCtx().getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(int dp) { return (int) (dp * metrics().density + 0.5f); }
    public static int px2dp(int px) { return (int) (px / metrics().density + 0.5f); }
    public static int getScreenWPx() { return metrics().widthPixels; }
    public static int getScreenHPx() { return metrics().heightPixels; }
}
