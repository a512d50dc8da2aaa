/* Stand-in for the notch-screen helper bundled (obfuscated) in the BeiYe network SDK: the notch info. */
package com.elvazo.ltsdk.core.by.thirdParty.notch.a_2;

public class b {
    public boolean a;
}
