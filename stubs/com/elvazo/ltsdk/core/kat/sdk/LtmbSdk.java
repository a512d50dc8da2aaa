// Stand-in for the ShangTui network SDK (core.kat): the SDK entry: init and the loads. A load answers on the main thread with an ad built from the request,
// or with an error for an empty placement id or an SDK that is not initialised.
package com.elvazo.ltsdk.core.kat.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.AdListener;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.RewardAdListener;
import com.elvazo.ltsdk.core.kat.mob.ad.self.NativeAdListener;
import com.elvazo.ltsdk.core.kat.mob.ad.self.NativeFeedsData;

public class LtmbSdk {
    public static final int ERROR_NOT_INIT = 40001;
    public static final int ERROR_EMPTY_SPOS_ID = 40002;
    private static final LtmbSdk INSTANCE = new LtmbSdk();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Application application;
    private boolean uncaughtExceptionHandlerEnabled = true;

    public static LtmbSdk getInstance() {
        return INSTANCE;
    }

    public void setUncaughtExceptionHandlerEnabled(boolean enabled) {
        this.uncaughtExceptionHandlerEnabled = enabled;
    }

    /** The first listener hears about the SDK's own start, the second is the host's. */
    public void init(String appId, Application application, InitListener sdkListener, InitListener listener) {
        if (TextUtils.isEmpty(appId) || application == null) {
            main.post(() -> listener.onInitFailed(ERROR_NOT_INIT, "app id or application missing"));
            return;
        }
        this.application = application;
        main.post(() -> {
            if (sdkListener != null) sdkListener.onInitSuccess();
            listener.onInitSuccess();
        });
    }

    /** 0 when the request can be served, else the error code. */
    private int check(AdLoadParams params) {
        if (application == null) return ERROR_NOT_INIT;
        if (params == null || TextUtils.isEmpty(params.sposId)) return ERROR_EMPTY_SPOS_ID;
        return 0;
    }

    private static String message(int code) {
        return code == ERROR_NOT_INIT ? "sdk is not initialized" : "spos id is empty";
    }

    private void loadTemplate(Activity activity, AdLoadParams params, AdListener listener) {
        final int error = check(params);
        main.post(() -> {
            if (error != 0) {
                listener.onLoadError(error, message(error));
                return;
            }
            listener.onAdLoaded(new TemplateAd(activity, params, listener));
            listener.onResourceReady();
        });
    }

    public void loadSplashAd(Activity activity, AdLoadParams params, AdListener listener) {
        loadTemplate(activity, params, listener);
    }

    public void loadRewardVideoAd(Context context, AdLoadParams params, RewardAdListener listener) {
        loadTemplate(context instanceof Activity ? (Activity) context : null, params, listener);
    }

    public void loadInterstitialAd(Context context, AdLoadParams params, AdListener listener) {
        loadTemplate(context instanceof Activity ? (Activity) context : null, params, listener);
    }

    public void loadNativeAd(Context context, AdLoadParams params, AdListener listener) {
        loadTemplate(context instanceof Activity ? (Activity) context : null, params, listener);
    }

    public void loadSelfRenderNativeAd(Activity activity, AdLoadParams params, NativeAdListener listener) {
        final int error = check(params);
        main.post(() -> {
            if (error != 0) {
                listener.onLoadError(error, message(error));
            } else {
                listener.onNativeFeedAdLoaded(new NativeFeedsData(params));
            }
        });
    }
}
