// Stand-in for the RuiShi network SDK (core.mt): its init entry.
package com.elvazo.ltsdk.core.mt.core.init;

import android.app.Application;

import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSDkManager;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSdkConfig;
import com.elvazo.ltsdk.core.mt.base.util.log.LogVlion;

public class LTAdSDk {
    public static boolean personalizedAdState = true;

    public static void setPersonalizedAdState(boolean state) {
        personalizedAdState = state;
    }

    public static void init(Application application, LTAdSdkConfig config) {
        if (application == null || config == null) {
            throw new IllegalArgumentException("application and config are required");
        }
        LogVlion.isSdkOpenLog = config.enableLog;
        LTAdSDkManager.getInstance().register(application, config);
    }
}
