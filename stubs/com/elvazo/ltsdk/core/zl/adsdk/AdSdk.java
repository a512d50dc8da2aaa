// Stand-in for the Aba network SDK (core.zl): the SDK start and the ad manager that makes loaders.
package com.elvazo.ltsdk.core.zl.adsdk;

import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg.LTMBZLConfig;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

public final class AdSdk {
    public static final int ERROR_NO_APP_ID = 1001;

    public interface StartCallback {
        void onStartSuccess();

        void onStartFailed(int code, String message);
    }

    public static final class AdManager {
        public LTMBZLAdNative createAdNative(Context context) {
            return new LTMBZLAdNative(context);
        }
    }

    private static final AdManager MANAGER = new AdManager();
    private static LTMBZLConfig config;

    private AdSdk() {
    }

    public static void init(Context context, LTMBZLConfig config) {
        AdSdk.config = config;
    }

    public static void start(StartCallback callback) {
        if (config == null || TextUtils.isEmpty(config.getAppId())) {
            callback.onStartFailed(ERROR_NO_APP_ID, "app id is empty");
        } else {
            callback.onStartSuccess();
        }
    }

    public static AdManager getAdManager() {
        return MANAGER;
    }
}
