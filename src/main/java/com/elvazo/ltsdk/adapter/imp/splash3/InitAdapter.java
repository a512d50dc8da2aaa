/*
 * Initializes the LTAdSDK with the given id and key, then sets its debug tag and logo resource,
 * and reports success. An exception from any of these calls reports failure instead. tryStartInit
 * decides whether this call goes ahead at all.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import android.content.Context;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.by.core.config.LTAdSDK;

public final class InitAdapter extends BaseInitAdapter {
    @Override
    public final void init(Context context, String sdkId, String sdkKey, InitCallback callback) {
        // When tryStartInit returns false, no initialization is attempted and this method makes no
        // callback.
        if (!tryStartInit(callback)) {
            return;
        }
        try {
            LTAdSDK.initSDK(context, sdkId, sdkKey);
            LTAdSDK.setDebugTag("LTAdSdk");
            LTAdSDK.setSourceLogo(R.mipmap.ltmb_ad_logo);
            callInitSuccess();
        } catch (Exception e) {
            callInitFail();
        }
    }
}
