/* Stand-in for the BeiYe network SDK's Logger. */
package com.elvazo.ltsdk.core.by.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "BYSDK";

    public static void debug(String s) { Log.d(TAG, s); }
    public static void info(String s) { Log.i(TAG, s); }
    public static void warn(String s) { Log.w(TAG, s); }
    public static void error(String s) { Log.e(TAG, s); }
    public static void verbose(String s) { Log.v(TAG, s); }
    public static void notice(String s) { Log.i(TAG, s); }
    public static void success(String s) { Log.i(TAG, s); }
    public static void d(String s) { debug(s); }
    public static void i(String s) { info(s); }
    public static void v(String s) { verbose(s); }
    public static void w(String s) { warn(s); }
}
