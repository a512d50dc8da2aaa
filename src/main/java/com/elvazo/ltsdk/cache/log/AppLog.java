package com.elvazo.ltsdk.cache.log;

import android.util.Log;

/**
 * The SDK's ad trail log (requests, renders, rewards), apart from the debug log.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String format, Object... args) {
        Log.i("LTSDK-AD", String.format(format, args));
    }
}
