/*
 * Stand-in for the BeiYe network SDK's BYSecurityCore. The network's own cipher is not rebuilt:
 * the stand-in only Base64-encodes the payload so that the request keeps its shape.
 */
package com.elvazo.ltsdk.core.by.basic.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class BYSecurityCore {
    private static final BYSecurityCore INSTANCE = new BYSecurityCore();

    public static BYSecurityCore getInstance() { return INSTANCE; }

    public String encrypt(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
