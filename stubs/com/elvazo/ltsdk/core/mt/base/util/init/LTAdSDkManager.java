// Stand-in for the RuiShi network SDK (core.mt): its process-wide state: the application, the registered user and the main thread.
package com.elvazo.ltsdk.core.mt.base.util.init;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class LTAdSDkManager {
    private static final LTAdSDkManager INSTANCE = new LTAdSDkManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    private String userId;
    private LTAdSdkConfig config;

    public static LTAdSDkManager getInstance() {
        return INSTANCE;
    }

    /** Called by LTAdSDk.init: keeps the application and registers the user under the app id. */
    public void register(Application application, LTAdSdkConfig config) {
        this.application = application;
        this.config = config;
        this.userId = config.appId;
    }

    public Application getApplication() {
        return application;
    }

    public String getUserId() {
        return userId;
    }

    public void upLoadCatchException(Throwable throwable) {
        Log.w("LTAdSDK", "caught", throwable);
    }

    public void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
