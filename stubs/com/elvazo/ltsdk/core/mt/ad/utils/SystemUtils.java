// Stand-in for the RuiShi network SDK (core.mt): device helpers.
package com.elvazo.ltsdk.core.mt.ad.utils;

import android.content.Context;
import android.webkit.WebSettings;

public class SystemUtils {
    public static String getUserAgentByWebView(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            return System.getProperty("http.agent", "");
        }
    }
}
