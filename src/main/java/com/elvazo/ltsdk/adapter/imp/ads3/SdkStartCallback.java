/*
 * Receives the outcome of the SDK start for SdkInitAdapter and reports it to the base class.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.AdSdk;

public final class SdkStartCallback implements AdSdk.StartCallback {

    public final SdkInitAdapter adapter;

    public SdkStartCallback(SdkInitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartSuccess() {
        adapter.callInitSuccess();
    }

    @Override
    public void onStartFailed(int code, String message) {
        adapter.callInitFail();
    }
}
