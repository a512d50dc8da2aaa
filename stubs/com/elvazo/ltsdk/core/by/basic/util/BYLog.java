/* Stand-in for the BeiYe network SDK's BYLog. */
package com.elvazo.ltsdk.core.by.basic.util;

import android.util.Log;

public class BYLog {
    public static void dev(String msg) { Log.d("BYLog", msg); }
}
