/* Stand-in for the BeiYe network SDK's MainThreadHandler. */
package com.elvazo.ltsdk.core.by.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    public MainThreadHandler(Handler.Callback callback, Looper looper) {
        super(looper, callback);
    }
}
