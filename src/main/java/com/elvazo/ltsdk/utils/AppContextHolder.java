package com.elvazo.ltsdk.utils;

import android.content.Context;

/**
 * The host's application context, set when the SDK starts.
 */
public final class AppContextHolder {

    public static Context appContext;

    private AppContextHolder() {
    }
}
