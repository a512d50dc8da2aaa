/* Stand-in for the BeiYe network SDK's public entry LTAdSDK: init keeps the context, id and key. */
package com.elvazo.ltsdk.core.by.core.config;

import android.content.Context;

import com.elvazo.ltsdk.core.by.basic.util.BYUtil;

public class LTAdSDK {
    public static void initSDK(Context context, String mediaId, String mediaKey) {
        BYUtil.setCtx(context);
        AdConfigManager.getInstance().mediaId = mediaId;
        AdConfigManager.getInstance().mediaKey = mediaKey;
    }

    public static void setDebugTag(String tag) { SdkRuntime.getInstance().debugTag = tag; }

    public static void setSourceLogo(int resId) { SdkRuntime.getInstance().sourceLogo = resId; }
}
