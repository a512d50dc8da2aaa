/*
 * Initializes the SY ad SDK once tryStartInit accepts the callback. It stores the credentials and
 * builds a config with a SyCustomController and one ext flag. It passes that config to
 * SYAdSdk.init with the Application, then calls SYAdSdk.start, whose result arrives through
 * SyInitCallbackBridge.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.app.Application;
import android.content.Context;

import com.elvazo.ltadsdk.SYAdSdk;
import com.elvazo.ltadsdk.api.SYAdInitConfig;
import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;

/**
 * 初始化适配器
 */
public final class SyInitAdapter extends BaseInitAdapter {

    public Context context;
    public String appId;
    public String appSecret;

    @Override
    public final void init(Context context, String appId, String appSecret, InitCallback callback) {
        if (!tryStartInit(callback)) {
            return;
        }
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;

        try {
            // 初始化
            SYAdInitConfig.Ext ext = new SYAdInitConfig.Ext()
                    .addExtValue("ebl_colt_csh", Boolean.FALSE);
            SYAdInitConfig sdkConfig = new SYAdInitConfig.Builder()
                    .setAppId(this.appId)
                    .setAppSecret(this.appSecret)
                    .setCustomController(new SyCustomController())
                    .setDebug(true)
                    .setExt(ext)
                    .build();

            // SYAdSdk.init takes an Application, so the application context must be one. Otherwise
            // init fails here and start is never reached.
            Context applicationContext = this.context.getApplicationContext();
            if (applicationContext instanceof Application) {
                SYAdSdk.init((Application) applicationContext, sdkConfig);
            } else {
                callInitFail();
                return;
            }
            // start
            SYAdSdk.start(new SyInitCallbackBridge(this));
        } catch (Exception e) {
            // Any exception from building the config, from init or from start becomes an init
            // failure instead of reaching the caller.
            callInitFail();
        }
    }
}
