/*
 * Stand-in for the BeiYe network SDK's public entry LTAdSDK: init keeps the context, id and key and
 * registers the SDK's SurviveLifeCallBack, which settles a pending deep-link dialog.
 */
package com.elvazo.ltsdk.core.by.core.config;

import android.app.Application;
import android.content.Context;

import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.util.AdUtil;

public class LTAdSDK {
    public static void initSDK(Context context, String mediaId, String mediaKey) {
        BYUtil.setCtx(context);
        AdConfigManager.getInstance().mediaId = mediaId;
        AdConfigManager.getInstance().mediaKey = mediaKey;
        Application app = AdUtil.getApplication(context);
        if (app != null) app.registerActivityLifecycleCallbacks(new SurviveLifeCallBack());
    }

    public static void setDebugTag(String tag) { SdkRuntime.getInstance().debugTag = tag; }

    public static void setSourceLogo(int resId) { SdkRuntime.getInstance().sourceLogo = resId; }
}
