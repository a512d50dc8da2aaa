/* Stand-in for the BeiYe network SDK's SplashViewHelper: plain views and sizes for the splash. */
package com.elvazo.ltsdk.core.by.core.splash;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.util.AdUtil;

public class SplashViewHelper {
    public static TextView createDefaultSkipView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0x66000000);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(BYDisplay.dp2px(10), BYDisplay.dp2px(4), BYDisplay.dp2px(10), BYDisplay.dp2px(4));
        return tv;
    }

    public static RelativeLayout.LayoutParams createSkipLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.setMargins(0, BYDisplay.dp2px(20), BYDisplay.dp2px(16), 0);
        return lp;
    }

    public static RelativeLayout createForegroundContainer(Context context, Drawable drawable) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackground(drawable);
        return layout;
    }

    public static int getSkipSeconds(AdModel model, int defaultSeconds) {
        return model != null && model.skipSeconds > 0 ? model.skipSeconds : defaultSeconds;
    }

    public static void resizeInParent(View view, int w, int h, int rule) {
        AdUtil.resizeView(view, w, h, rule);
    }

    public static void layoutHeadArea(LinearLayout area, int width, int margin) {
        area.setPadding(margin, margin, margin, 0);
    }

    public static void layoutBottomArea(LinearLayout area, int width, int margin) {
        area.setPadding(margin, 0, margin, margin);
    }

    public static void setSizeDp(View view, int dp) {
        AdUtil.resizeView(view, BYDisplay.dp2px(dp), BYDisplay.dp2px(dp));
    }
}
