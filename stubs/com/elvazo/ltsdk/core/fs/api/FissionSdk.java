// Stand-in for the Fission (FeiSuo) network SDK's entry point: the start, which keeps the host's runtime, and the
// load manager.
package com.elvazo.ltsdk.core.fs.api;

import android.content.Context;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionLoadManager;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionRuntime;

public final class FissionSdk {

    public interface InitListener {
        void onSuccess();

        void onFail(int code, String message);
    }

    private static boolean initSuccess;
    private static IFissionRuntime runtime;

    private FissionSdk() {
    }

    public static void init(Context context, String appId, IFissionRuntime fissionRuntime, InitListener listener) {
        if (appId == null || appId.isEmpty() || fissionRuntime == null) {
            listener.onFail(40001, "appId or runtime is empty");
            return;
        }
        runtime = fissionRuntime;
        initSuccess = true;
        listener.onSuccess();
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static IFissionLoadManager getLoadManager() {
        return new FissionLoadManager();
    }
}
