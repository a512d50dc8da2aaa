/* Stand-in for the notch-screen helper bundled (obfuscated) in the BeiYe network SDK: reports no notch. */
package com.elvazo.ltsdk.core.by.thirdParty.notch;

import android.app.Activity;

import com.elvazo.ltsdk.core.by.thirdParty.notch.a_2.a_3;

public class b {
    private static final b INSTANCE = new b();

    public static b a() { return INSTANCE; }

    public void b(Activity activity) { }

    public void a(Activity activity, a_3 callback) {
        if (callback != null) callback.a(new com.elvazo.ltsdk.core.by.thirdParty.notch.a_2.b());
    }

    public boolean a(Activity activity) { return false; }
}
