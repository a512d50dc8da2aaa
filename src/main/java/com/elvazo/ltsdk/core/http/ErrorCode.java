/*
 * Failure codes the SDK reports, each pairing a number in the 20001–29999 range with a short
 * message read through getCode and getMessage.
 */
package com.elvazo.ltsdk.core.http;

public enum ErrorCode {
    NO_AD(20001, "no ad"),
    NO_FILL(20002, "no fill"),
    RENDER_ERROR(20003, "render error"),
    TIMEOUT(20004, "load timeout"),
    UNKNOWN(29999, "unknown error");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
