// Stand-in for the GDT network SDK (core.gdt): the SDK start; it succeeds for any app id that is not empty.
package com.elvazo.ltsdk.core.gdt.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class GdtInit {
    private final String appId;

    public GdtInit(Context context, String appId) {
        this.appId = appId;
    }

    public void init(GdtInitCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                callBack.onFail(4000, "appId is empty");
            } else {
                callBack.onSuccess();
            }
        });
    }
}
