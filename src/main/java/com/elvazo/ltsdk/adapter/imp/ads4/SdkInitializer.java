/*
 * Starts the ad SDK when the base adapter lets the call through. The context and credentials are
 * stored, then a config is built with logging off and an AdPrivacyController, personalized ads are
 * switched on, and the SDK is initialized with the application context. Any exception on that path
 * reports failure instead of success.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.app.Application;
import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSdkConfig;
import com.elvazo.ltsdk.core.mt.core.init.LTAdSDk;

public final class SdkInitializer extends BaseInitAdapter {

    public Context appContext;

    public String appId;

    public String appKey;

    @Override
    public final void init(Context context, String appId, String appKey, InitCallback initCallback) {
        // When the base class refuses the start, this method returns without calling either
        // callback.
        if (!tryStartInit(initCallback)) {
            return;
        }
        this.appContext = context;
        this.appId = appId;
        this.appKey = appKey;
        try {
            final AdPrivacyController privacyController = new AdPrivacyController();
            // 创建配置
            final LTAdSdkConfig config = new LTAdSdkConfig.Builder()
                    .setAppId(this.appId)
                    .setAppKey(this.appKey)
                    .setEnableLog(false)
                    .setPrivateController(privacyController)
                    .build();
            LTAdSDk.setPersonalizedAdState(true);
            // 初始化SDK
            LTAdSDk.init((Application) this.appContext.getApplicationContext(), config);
            // 初始化成功
            callInitSuccess();
        } catch (final Exception e) {
            // 初始化失败
            callInitFail();
        }
    }
}
