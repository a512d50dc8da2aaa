// Stand-in for the RuiShi network SDK (core.mt): its logger.
package com.elvazo.ltsdk.core.mt.base.util.log;

import android.util.Log;

public class LogVlion {
    public static boolean isSdkOpenLog = false;

    public static void e(String msg) {
        if (isSdkOpenLog) {
            Log.e("LTAdSDK", msg);
        }
    }
}
