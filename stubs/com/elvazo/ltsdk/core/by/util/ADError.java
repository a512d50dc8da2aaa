/* Stand-in for the BeiYe network SDK's ADError: an error code and message. */
package com.elvazo.ltsdk.core.by.util;

public class ADError {
    public int code;
    public String msg;

    public ADError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static ADError parseErr(int code) {
        return new ADError(code, "error " + code);
    }

    public static ADError parseErr(int code, String extra) {
        return new ADError(code, extra);
    }

    @Override
    public String toString() {
        return "[" + code + "] " + msg;
    }
}
