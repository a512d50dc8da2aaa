/* Stand-in for the MeiShu network SDK's AdLifecycleLogger: marks render end and show start (logcat). */
package com.elvazo.ltsdk.art.core.service.logrecord.util;

import com.elvazo.ltsdk.art.core.utils.LogUtil;

public final class AdLifecycleLogger {
    private AdLifecycleLogger() {
    }

    public static void onRenderFinish(Object adapter) {
        LogUtil.d("AdLifecycleLogger", "render finish " + adapter.getClass().getSimpleName());
    }

    public static void onShowBegin(Object adapter) {
        LogUtil.d("AdLifecycleLogger", "show begin " + adapter.getClass().getSimpleName());
    }
}
