/*
 * Starts the AdGain SDK once. tryStartInit gates the call, and the context and app id are then
 * kept in fields. Personalized ads are switched on, and a config with logging off and
 * SdkInitListener as its callback is passed to init.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.AdGainSdkConfig;

/**
 * AdGainSdk初始化适配器
 */
public final class SdkInitAdapter extends BaseInitAdapter {
    public Context context;
    public String appId;

    @Override
    public void init(Context context, String appId, String appKey, InitCallback callback) {
        if (!tryStartInit(callback)) {
            return;
        }
        this.context = context;
        this.appId = appId;
        try {
            AdGainSdk.getInstance().setPersonalizedAdvertisingOn(true);
            AdGainSdkConfig config = new AdGainSdkConfig.Builder()
                    .appId(this.appId)
                    .showLog(false)
                    .setInitCallback(new SdkInitListener(this))
                    .build();
            AdGainSdk.getInstance().init(this.context, config);
        } catch (Exception e) {
            callInitFail();
        }
    }

}
