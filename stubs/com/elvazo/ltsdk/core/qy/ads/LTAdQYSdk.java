// Stand-in for the QingYun network SDK (core.qy): the SDK start; it keeps the context and the configuration.
package com.elvazo.ltsdk.core.qy.ads;

import android.content.Context;

public class LTAdQYSdk {
    static Context context;
    static LTAdQYSdkConfig config;

    public static void init(Context context, LTAdQYSdkConfig config) {
        LTAdQYSdk.context = context.getApplicationContext();
        LTAdQYSdk.config = config;
    }
}
