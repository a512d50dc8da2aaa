/* Stand-in for the BeiYe network SDK's BYStringUtil. */
package com.elvazo.ltsdk.core.by.basic.util;

import android.text.TextUtils;

public class BYStringUtil {
    public static boolean isEmpty(String s) { return TextUtils.isEmpty(s); }
    public static boolean isNotEmpty(String s) { return !TextUtils.isEmpty(s); }
    public static boolean isEqual(String a, String b) { return TextUtils.equals(a, b); }
    public static boolean isNotEqual(String a, String b) { return !TextUtils.equals(a, b); }
}
