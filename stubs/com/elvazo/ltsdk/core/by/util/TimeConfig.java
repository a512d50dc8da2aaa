/* Stand-in for the BeiYe network SDK's TimeConfig (dynamic config defaults, no server). */
package com.elvazo.ltsdk.core.by.util;

import com.elvazo.ltsdk.core.by.core.model.DynamicConfigModel;

public class TimeConfig {
    private static final DynamicConfigModel CONFIG = new DynamicConfigModel();

    public static int getResumeThreshold() { return 1000; }
    public static long getCheckDelay() { return 1000L; }
    public static DynamicConfigModel getDynamicConfig() { return CONFIG; }
}
