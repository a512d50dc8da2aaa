/*
 * Bridges the SDK's init result to SdkInitAdapter: success calls callInitSuccess, and failure
 * calls callInitFail, dropping the error code and message.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import com.elvazo.ltsdk.core.kat.sdk.InitListener;

public final class SdkInitListener implements InitListener {
    public final SdkInitAdapter adapter;

    public SdkInitListener(SdkInitAdapter sdkInitAdapter) {
        this.adapter = sdkInitAdapter;
    }

    public void onInitSuccess() {
        this.adapter.callInitSuccess();
    }

    public void onInitFailed(int errCode, String msg) {
        this.adapter.callInitFail();
    }
}
