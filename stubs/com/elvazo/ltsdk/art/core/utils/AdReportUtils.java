/* Stand-in for the MeiShu network SDK's AdReportUtils: event reports (logcat; no report server). */
package com.elvazo.ltsdk.art.core.utils;

import java.util.Arrays;

public final class AdReportUtils {
    private AdReportUtils() {
    }

    public static void reportEvent(String[] eventNames, int event, int code, String msg) {
        LogUtil.d("AdReportUtils", Arrays.toString(eventNames) + " " + event + " " + code + " " + msg);
    }
}
