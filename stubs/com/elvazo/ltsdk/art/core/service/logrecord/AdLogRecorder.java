/* Stand-in for the MeiShu network SDK's AdLogRecorder: the event log (written to logcat; no log server). */
package com.elvazo.ltsdk.art.core.service.logrecord;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.utils.LogUtil;

import java.util.LinkedHashMap;

public final class AdLogRecorder {
    private static final String TAG = "AdLogRecorder";

    private AdLogRecorder() {
    }

    public static void record(int level, String event, Object adapter) {
        LogUtil.d(TAG, level + " " + event + " " + name(adapter));
    }

    public static void record(int level, String event, Object adapter, int code, String msg) {
        LogUtil.d(TAG, level + " " + event + " " + name(adapter) + " " + code + " " + msg);
    }

    public static void record(int level, String event, Object adapter, Object state) {
        LogUtil.d(TAG, level + " " + event + " " + name(adapter) + " " + state);
    }

    public static void recordLoaderEvent(int level, String event, Object loader) {
        LogUtil.d(TAG, level + " " + event + " " + name(loader));
    }

    public static void recordInitEvent(LinkedHashMap eventTimes, int level, String event, String acceptId, String pid,
                                       AdType adType, long allTimes, String reqId) {
        LogUtil.d(TAG, level + " " + event + " " + acceptId + " " + pid + " " + adType + " " + allTimes + " " + reqId);
    }

    private static String name(Object o) {
        return o == null ? "null" : o.getClass().getSimpleName();
    }
}
