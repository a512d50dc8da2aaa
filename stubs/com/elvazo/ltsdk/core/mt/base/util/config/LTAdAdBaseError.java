// Stand-in for the RuiShi network SDK (core.mt): its error codes.
package com.elvazo.ltsdk.core.mt.base.util.config;

public enum LTAdAdBaseError {
    AD_CONTEXT_NULL(101, "context is null"),
    AD_SLOT_ID_EMPTY(102, "slot id is empty"),
    AD_NOT_INIT(103, "sdk is not initialized"),
    AD_NOT_REGISTER(104, "user is not registered"),
    AD_NOT_LOAD_WIN_PRICE_ERROR(105, "ad is not loaded, win price ignored"),
    AD_NOT_READY(106, "ad is not ready"),
    Exception_CODE_ERROR(199, "sdk exception");

    private final int errorCode;
    private final String errorMessage;

    LTAdAdBaseError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
