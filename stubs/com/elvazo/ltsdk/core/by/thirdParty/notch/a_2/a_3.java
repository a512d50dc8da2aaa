/* Stand-in for the notch-screen helper bundled (obfuscated) in the BeiYe network SDK: the notch-info callback. */
package com.elvazo.ltsdk.core.by.thirdParty.notch.a_2;

public interface a_3 {
    void a(b info);
}
