// Stand-in for the AdGain network SDK (gt.api): an intent that could not be started.
package com.elvazo.ltsdk.gt.api.share.common.crash;

public class IntentNotResolvableException extends Exception {
    public IntentNotResolvableException(Throwable cause) {
        super(cause);
    }
}
