/* Stand-in for the BeiYe network SDK's ErrorFormatter. */
package com.elvazo.ltsdk.core.by.thirdParty.error;

import android.util.Log;

public class ErrorFormatter {
    public static String format(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
