package com.elvazo.ltsdk.core.exce;

import com.elvazo.ltsdk.utils.Logger;

/**
 * Where the SDK's caught exceptions go, so that none reaches the host.
 */
public final class ExceptionReporter {

    private static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public static ExceptionReporter getInstance() {
        return INSTANCE;
    }

    public void report(Throwable e) {
        Logger.log("exception: %s", android.util.Log.getStackTraceString(e));
    }
}
