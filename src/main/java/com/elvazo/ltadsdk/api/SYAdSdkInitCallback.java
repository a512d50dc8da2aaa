/*
 * Reports SDK start-up as success, or as failure with a code and message.
 */
package com.elvazo.ltadsdk.api;

public interface SYAdSdkInitCallback {
    void onSuccess();

    void onFail(int code, String message);
}
