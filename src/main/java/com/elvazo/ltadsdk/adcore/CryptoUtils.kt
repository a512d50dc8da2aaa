/*
 * The payload cipher shared with the SY server: AES (key = MD5 of the secret) over gzip, carried as
 * Base64 text. decrypt takes the Base64 text; with compress it also gunzips.
 */
package com.elvazo.ltadsdk.adcore

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    private fun cipher(mode: Int, secret: String): Cipher {
        val key = MessageDigest.getInstance("MD5").digest(secret.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES")) }
    }

    /** Gzips and encrypts the text; null when that fails. */
    fun encrypt(value: String, key: String): ByteArray? = runCatching {
        val zipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(value.toByteArray(Charsets.UTF_8)) } }
        cipher(Cipher.ENCRYPT_MODE, key).doFinal(zipped.toByteArray())
    }.onFailure(SdkLogger::logException).getOrNull()

    /** The decrypted bytes of Base64 text, gunzipped when compress is set; null when that fails. */
    fun decryptBytes(body: String, secret: String, compress: Boolean): ByteArray? = runCatching {
        val plain = cipher(Cipher.DECRYPT_MODE, secret).doFinal(Base64.decode(body, Base64.DEFAULT))
        if (compress) GZIPInputStream(ByteArrayInputStream(plain)).use { it.readBytes() } else plain
    }.onFailure(SdkLogger::logException).getOrNull()

    /** As decryptBytes, as UTF-8 text; "" when that fails. */
    fun decrypt(body: String, secret: String, compress: Boolean): String =
        decryptBytes(body, secret, compress)?.toString(Charsets.UTF_8) ?: ""
}
