/*
 * Starts the ad SDK for a media app. init goes on only when tryStartInit accepts the callback.
 * It then stores the context and app id, builds a config with a custom controller and personalised
 * ads not limited, and initialises and starts the SDK. The outcome of the start is delivered
 * through SdkStartCallback.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.zl.adsdk.AdSdk;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.LTMBZLConfig;

/**
 * 描述: SDK 初始化适配器
 */
public final class SdkInitAdapter extends BaseInitAdapter {

    public Context context;
    public String appId;

    @Override
    public void init(Context context, String mediaAppId, String mediaAppKey, InitCallback initCallback) {
        if (!tryStartInit(initCallback)) {
            return;
        }
        this.context = context;
        this.appId = mediaAppId;
        // An exception from building the config, from init or from start becomes callInitFail, so
        // the caller still gets a result.
        try {
            // 创建自定义控制器
            SdkCustomController customController = new SdkCustomController();
            // 构建配置
            LTMBZLConfig config = new LTMBZLConfig.Builder()
                    .appId(appId)
                    .limitPersonalAds(false)
                    .customController(customController)
                    .build();
            // 初始化 SDK
            AdSdk.init(this.context, config);
            // 启动 SDK
            AdSdk.start(new SdkStartCallback(this));
        } catch (Exception e) {
            callInitFail();
        }
    }
}
