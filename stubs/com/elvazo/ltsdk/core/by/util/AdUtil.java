/* Stand-in for the BeiYe network SDK's AdUtil: activity lookup and view sizing helpers. */
package com.elvazo.ltsdk.core.by.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

public class AdUtil {
    public static Application getApplication(Context context) {
        if (context == null) return null;
        Context app = context.getApplicationContext();
        return app instanceof Application ? (Application) app : null;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isPortrait(Activity activity) {
        return activity == null || activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static Activity getActivity(View view) {
        if (view == null) return null;
        Context c = view.getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public static void prepareActivity(Activity activity) {
    }

    public static int getScreenOffset(Activity activity) { return 0; }

    public static int getNavigationBarHeight(Activity activity) { return 0; }

    public static void resizeView(View view, int w, int h) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        } else {
            lp.width = w;
            lp.height = h;
            view.setLayoutParams(lp);
        }
    }

    public static void resizeView(View view, int w, int h, boolean requestLayout) {
        resizeView(view, w, h);
        if (requestLayout && view != null) view.requestLayout();
    }

    public static void resizeView(View view, int w, int h, int rule) {
        if (view == null) return;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.addRule(rule);
        view.setLayoutParams(lp);
    }

    public static void setViewHeight(View view, int h) {
        if (view == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        resizeView(view, lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width, h);
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static RelativeLayout.LayoutParams getMatchParentParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static boolean isButtonClickMode(AdModel model) { return model != null && model.interactionStyle == 1; }

    public static boolean isFullAreaClick(AdModel model) { return model != null && model.isFullScreenClickable(); }

    public static boolean isMaterialContainerStyle(AdModel model) { return false; }

    public static int getEcpm(AdModel model) { return model == null ? 0 : (int) model.reportEcpm; }

    public static void showTip(String msg) {
        if (BYUtil.getCtx() != null) Toast.makeText(BYUtil.getCtx(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void printInfo(String msg) { Logger.info(msg); }
}
