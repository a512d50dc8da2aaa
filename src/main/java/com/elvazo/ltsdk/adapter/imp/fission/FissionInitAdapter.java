/*
 * Starts the Fission SDK once for the FeiSuo channel, handing it EmptyFissionRuntime as the
 * runtime, so the SDK gets no device or user data.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.fs.api.FissionSdk;

public final class FissionInitAdapter extends BaseInitAdapter {

    @Override
    public void init(Context context, String appId, String appKey, InitCallback callback) {
        if (!tryStartInit(callback)) {
            return;
        }
        FissionSdk.init(context, appId, new EmptyFissionRuntime(), new FissionSdk.InitListener() {
            @Override
            public void onSuccess() {
                callInitSuccess();
            }

            @Override
            public void onFail(int code, String message) {
                callInitFail();
            }
        });
    }
}
