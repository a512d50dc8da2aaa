// Stand-in for the Ptg (FanWei) network SDK's error.
package com.elvazo.ltsdk.core.fy.adsdk.lib.model;

public final class AdError {
    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
