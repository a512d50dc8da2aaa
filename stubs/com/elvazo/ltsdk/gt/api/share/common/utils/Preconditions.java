// Stand-in for the AdGain network SDK (gt.api): argument checks.
package com.elvazo.ltsdk.gt.api.share.common.utils;

import com.elvazo.ltsdk.gt.api.share.logger.AdLog;

public class Preconditions {
    public static class NoThrow {
        /** Logs instead of throwing; true when the value is set. */
        public static boolean checkNotNull(Object value) {
            if (value == null) {
                AdLog.e("Preconditions", "Object can not be null.");
                return false;
            }
            return true;
        }
    }
}
