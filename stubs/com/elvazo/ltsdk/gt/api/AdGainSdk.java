// Stand-in for the AdGain network SDK (gt.api): the SDK entry: init, the app id and the context.
package com.elvazo.ltsdk.gt.api;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvazo.ltsdk.gt.api.base.manager.AdLifecycleManager;

public class AdGainSdk {
    public static final int ERROR_INIT = 10001;
    private static final AdGainSdk INSTANCE = new AdGainSdk();
    private Context context;
    private AdGainSdkConfig sdkConfig;
    private boolean personalizedAdvertisingOn = true;

    public static AdGainSdk getInstance() {
        return INSTANCE;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        this.personalizedAdvertisingOn = on;
    }

    public void init(Context context, AdGainSdkConfig config) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
            if (config != null && config.initCallback != null) {
                main.post(() -> config.initCallback.onFail(ERROR_INIT, "context or app id missing"));
            }
            return;
        }
        this.context = context.getApplicationContext();
        this.sdkConfig = config;
        if (this.context instanceof Application) {
            AdLifecycleManager.register((Application) this.context);
        }
        if (config.initCallback != null) {
            main.post(config.initCallback::onSuccess);
        }
    }

    public String getAppId() {
        return sdkConfig != null ? sdkConfig.appId : null;
    }

    public Context getContext() {
        return context;
    }

    public AdGainSdkConfig getSdkConfig() {
        return sdkConfig;
    }
}
