/* Stand-in for the BeiYe network SDK's BYThreadUtil: runs at once on the main thread, else posts to it. */
package com.elvazo.ltsdk.core.by.basic.util;

import android.os.Handler;
import android.os.Looper;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;

public class BYThreadUtil {
    public static void switchMainThread(final BYBaseCallBack callBack) {
        if (callBack == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callBack.call();
        } else {
            new Handler(Looper.getMainLooper()).post(callBack::call);
        }
    }
}
