/*
 * Starts LtmbSdk for the given app ID once tryStartInit accepts the callback. It picks an
 * Application, preferring the passed context and falling back to the stored app context, then
 * disables the SDK's uncaught exception handler before calling init with SdkInitListener, which
 * reports the outcome. Without an Application the start fails.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import android.app.Application;
import android.content.Context;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.kat.sdk.LtmbSdk;
import com.elvazo.ltsdk.utils.AppContextHolder;

public final class SdkInitAdapter extends BaseInitAdapter {
    public String appId;
    public Context context;

    @Override
    public final void init(Context context, String appId, String appKey, InitCallback adInitCallBack) {
        // Only proceeds when tryStartInit accepts the callback; otherwise nothing further happens
        // in this method.
        if (tryStartInit(adInitCallBack)) {
            this.context = context;
            this.appId = appId;
            LtmbInitListener ltmbInitListener = new LtmbInitListener();
            Application application = null;
            try {
                if (this.context instanceof Application) {
                    application = (Application) this.context;
                }
                if (application == null) {
                    application = (Application) AppContextHolder.appContext;
                }
                try {
                    LtmbSdk.getInstance().setUncaughtExceptionHandlerEnabled(false);
                    LtmbSdk.getInstance().init(this.appId, application, ltmbInitListener, new SdkInitListener(this));
                } catch (Exception e) {
                    // An exception thrown by either SDK call is reported as init failure.
                    callInitFail();
                }
            } catch (Exception e) {
                // No Application to start the SDK with: the start fails.
                callInitFail();
            }
        }
    }
}
