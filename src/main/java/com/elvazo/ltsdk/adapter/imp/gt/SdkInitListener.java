/*
 * Bridges the AdGain SDK's init result to SdkInitAdapter.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import com.elvazo.ltsdk.gt.api.AdGainSdkConfig;

/**
 * Each SDK init outcome maps to one adapter call.
 */
public final class SdkInitListener implements AdGainSdkConfig.InitCallback {
    public final SdkInitAdapter adapter;

    public SdkInitListener(SdkInitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        adapter.callInitSuccess();
    }

    @Override
    public void onFail(int code, String msg) {
        // The code and message are dropped; the adapter is only told that the start failed.
        adapter.callInitFail();
    }
}
