// Stand-in for the ShangTui network SDK (core.kat): its logger and event reporter.
package com.elvazo.ltsdk.core.kat.log;

import android.content.Context;
import android.util.Log;

public class LogUtils {
    public static void reportEvent(Context context, int event, int type, int code, String msg) {
        Log.i("LtmbSdk", "event " + event + "/" + type + "/" + code + " " + msg);
    }

    public static void logError(String tag, Throwable th) {
        Log.e("LtmbSdk", tag, th);
    }
}
