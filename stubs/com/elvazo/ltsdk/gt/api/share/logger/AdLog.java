// Stand-in for the AdGain network SDK (gt.api): its logger.
package com.elvazo.ltsdk.gt.api.share.logger;

import android.util.Log;

public class AdLog {
    private static final String TAG = "AdGain";

    public static void d(String msg) { Log.d(TAG, msg); }

    public static void innerI(String msg) { Log.i(TAG, msg); }

    public static void e(String msg) { Log.e(TAG, msg); }

    public static void e(String tag, String msg) { Log.e(TAG, tag + ": " + msg); }

    public static void e(String msg, Throwable t) { Log.e(TAG, msg, t); }
}
