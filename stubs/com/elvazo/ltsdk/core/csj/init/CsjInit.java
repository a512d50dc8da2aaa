// Stand-in for the CSJ network SDK (core.csj): the SDK start; it succeeds for any app id that is not empty.
package com.elvazo.ltsdk.core.csj.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class CsjInit {
    private final String appId;

    public CsjInit(String appId, Context context) {
        this.appId = appId;
    }

    public void initCsj(Listener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.fail(40000, "appId is empty");
            } else {
                listener.success();
            }
        });
    }

    public interface Listener {
        void success();

        void fail(int code, String message);
    }
}
