// Stand-in for the QingYun network SDK (core.qy): an error the SDK reports.
package com.elvazo.ltsdk.core.qy.ads;

public class LTAdQYError {
    public static final int EMPTY_AD_ID = 40001;
    public static final int NOT_LOADED = 40002;

    private final int errorCode;
    private final String errorMsg;

    public LTAdQYError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
