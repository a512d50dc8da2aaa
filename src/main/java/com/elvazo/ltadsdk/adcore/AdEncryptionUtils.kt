/*
 * Text forms of the payload cipher for crash upload, and MD5. base64Decode serves only the
 * hidden literals of the code, which this build does not decode: it gives null.
 */
package com.elvazo.ltadsdk.adcore

import android.util.Base64
import java.security.MessageDigest

object AdEncryptionUtils {
    fun encrypt(value: String, key: String): String =
        CryptoUtils.encrypt(value, key)?.let { Base64.encodeToString(it, Base64.NO_WRAP) } ?: ""

    fun decrypt(value: String, key: String, compress: Boolean): String = CryptoUtils.decrypt(value, key, compress)

    /** Hidden literals stay hidden: nothing is decoded here. */
    fun base64Decode(value: String): String? = null

    fun md5Encode(value: String?): String =
        MessageDigest.getInstance("MD5").digest((value ?: "").toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
