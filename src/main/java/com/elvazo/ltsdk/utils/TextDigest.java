/*
 * Hashes the text's UTF-8 bytes with MD5, so the digest does not depend on the platform's default
 * charset.
 */
package com.elvazo.ltsdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TextDigest {

    private TextDigest() {
    }

    /** The MD5 of the text, as 32 lower-case hex digits. */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder out = new StringBuilder();
            for (byte b : hash) {
                // %02x prints a negative byte as unsigned and pads to two digits, so -1 becomes
                // "ff" and 10 becomes "0a".
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
