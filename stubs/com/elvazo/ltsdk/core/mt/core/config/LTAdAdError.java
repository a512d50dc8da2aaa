// Stand-in for the RuiShi network SDK (core.mt): an error reported to the host.
package com.elvazo.ltsdk.core.mt.core.config;

import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;

public class LTAdAdError {
    private final int code;
    private final String message;

    public LTAdAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LTAdAdError(LTAdAdBaseError error) {
        this(error.getErrorCode(), error.getErrorMessage());
    }

    public String getFullErrorInfo() {
        return code + ":" + message;
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
