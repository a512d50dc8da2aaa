/* Stand-in for the BeiYe network SDK's BYUtil: the SDK's application context and small helpers. */
package com.elvazo.ltsdk.core.by.basic.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.security.MessageDigest;

public class BYUtil {
    private static Context ctx;

    public static void setCtx(Context context) {
        if (context != null) ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getCtx() { return ctx; }

    public static boolean isOAIDReady() { return true; }

    public static boolean isDebug() { return false; }

    public static boolean isAppDebuggable() {
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebuggerConnected() { return Debug.isDebuggerConnected(); }

    public static String getVersionCode(String pkg) {
        try {
            return String.valueOf(ctx.getPackageManager().getPackageInfo(pkg, 0).getLongVersionCode());
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getMD5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getBundleName() { return ctx == null ? "" : ctx.getPackageName(); }
}
