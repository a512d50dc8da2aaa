package com.elvazo.ltsdk.adapter.base;

import com.elvazo.ltsdk.core.exce.ExceptionReporter;

/**
 * Where the adapters put the exceptions they catch.
 */
public final class AdapterErrorLogger {

    private AdapterErrorLogger() {
    }

    public static void log(Throwable e) {
        ExceptionReporter.getInstance().report(e);
    }
}
