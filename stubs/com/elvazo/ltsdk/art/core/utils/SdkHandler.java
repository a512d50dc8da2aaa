/* Stand-in for the MeiShu network SDK's SdkHandler: posts work to the main thread. */
package com.elvazo.ltsdk.art.core.utils;

import android.os.Handler;
import android.os.Looper;

public final class SdkHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SdkHandler() {
    }

    public static void runOnMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
