/*
 * Forwards the SY SDK start result to the owning SyInitAdapter. Success calls callInitSuccess, and
 * failure calls callInitFail without passing on the SDK's code and message.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.SYAdSdkInitCallback;

/**
 * SDK 初始化回调
 */
public final class SyInitCallbackBridge implements SYAdSdkInitCallback {
    public final SyInitAdapter owner;

    public SyInitCallbackBridge(SyInitAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        owner.callInitSuccess();
    }

    @Override
    public final void onFail(int code, String message) {
        owner.callInitFail();
    }
}
