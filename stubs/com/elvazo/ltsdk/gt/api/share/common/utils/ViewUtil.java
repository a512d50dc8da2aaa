// Stand-in for the AdGain network SDK (gt.api): view helpers.
package com.elvazo.ltsdk.gt.api.share.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class ViewUtil {
    public static Activity getActivityFromViewTop(View view) {
        if (view == null) return null;
        Context ctx = view.getRootView().getContext();
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) return (Activity) ctx;
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }
}
