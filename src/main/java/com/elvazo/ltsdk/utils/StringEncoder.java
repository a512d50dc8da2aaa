package com.elvazo.ltsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a payload for a URL's query: UTF-8, then URL-safe Base64 without line breaks.
 */
public final class StringEncoder {

    private StringEncoder() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
