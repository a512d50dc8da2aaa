/*
 * Initializes the QY ad SDK through BaseInitAdapter and stores the context and app id. It builds
 * an LTAdQYSdkConfig with single-process mode, logging off, a QyComplianceController and safe mode
 * disabled, then reports success or failure to the base class.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYSdk;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYSdkConfig;

public final class QyInitAdapter extends BaseInitAdapter {
    public Context context;
    public String appId;

    @Override
    public final void init(Context context, String appId, String appKey, InitCallback initCallback) {
        // When tryStartInit returns false, the call returns with nothing stored and no init
        // attempted.
        if (!tryStartInit(initCallback)) {
            return;
        }
        this.context = context;
        this.appId = appId;
        // Any exception thrown while configuring or initializing becomes callInitFail; success is
        // reported only after init returns.
        try {
            LTAdQYSdkConfig lTAdQYSdkConfig = new LTAdQYSdkConfig();
            lTAdQYSdkConfig.setAppId(this.appId);
            lTAdQYSdkConfig.setMultiProcess(false);
            lTAdQYSdkConfig.printLog(false);
            lTAdQYSdkConfig.complianceController(new QyComplianceController());
            lTAdQYSdkConfig.disableSafeMode();
            LTAdQYSdk.init(this.context, lTAdQYSdkConfig);
            callInitSuccess();
        } catch (Exception unused) {
            callInitFail();
        }
    }
}
