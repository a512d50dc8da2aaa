/* Stand-in for the notch-screen helper bundled (obfuscated) in the BeiYe network SDK: ROM checks, all false. */
package com.elvazo.ltsdk.core.by.thirdParty.notch.utils;

public class a_2 {
    public static boolean d() { return false; }
    public static boolean e() { return false; }
    public static boolean f() { return false; }
    public static boolean g() { return false; }
    public static boolean h() { return false; }
    public static boolean i() { return false; }
    public static boolean j() { return false; }
    public static boolean k() { return false; }
    public static boolean l() { return false; }
    public static boolean m() { return false; }
}
