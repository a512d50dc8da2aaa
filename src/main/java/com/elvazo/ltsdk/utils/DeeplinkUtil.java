package com.elvazo.ltsdk.utils;

import com.elvazo.ltsdk.core.report.AdClickRecord;

/**
 * Fills the click macros of a URL the exchange gave: __TS_MS__ (click time, ms) and __TS__ (click time, s).
 */
public final class DeeplinkUtil {

    private DeeplinkUtil() {
    }

    public static String replaceMacros(String url, AdClickRecord record) {
        if (url == null || record == null) {
            return url;
        }
        return url.replace("__TS_MS__", String.valueOf(record.clickTimeMillis))
                .replace("__TS__", String.valueOf(record.clickTimeSeconds));
    }
}
