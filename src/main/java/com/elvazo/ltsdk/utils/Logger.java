/*
 * Writes printf-style debug lines to logcat under the tag LTSDK.
 */
package com.elvazo.ltsdk.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String format, Object... args) {
        Log.d("LTSDK", String.format(format, args));
    }
}
