/*
 * Uploads stored crash reports in one encrypted POST. invoke gets the crash directory from the
 * owner's fileProvider, reads up to 100 files and turns each into a JSON object. It sends the
 * array through CrashUploadClient and passes the chosen files to CrashUploadCallback. The owner's
 * uploading flag stops a second run from starting while one is in progress.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils
import java.io.FileInputStream
import kotlin.jvm.internal.Lambda
import org.json.JSONArray
import org.json.JSONObject

internal class CrashUploadTask(
    private val owner: CrashUploader,
    private val callback: ((Boolean) -> Unit)?
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val provider = owner.fileProvider ?: return
        val dir = provider.invoke() ?: return
        if (SdkLogger.enabled) SdkLogger.debug("uploadInner mUploading=${owner.uploading.get()}")
        if (!owner.uploading.compareAndSet(false, true)) return

        try {
            // Once set, the flag is cleared here only for an empty directory or when an exception
            // is thrown; a run that reaches execute leaves it set.
            val files = dir.listFiles()
            if (files == null || files.isEmpty()) {
                owner.uploading.compareAndSet(true, false)
                return
            }

            val crashArray = JSONArray()
            // at most 100 crash files per upload
            val selectedFiles = if (files.size >= 100) files.copyOfRange(0, 100) else files
            for (file in selectedFiles) try {
                val content = FileInputStream(file).use { input ->
                    input.readBytes()
                }
                // A file that cannot be read or parsed is logged and skipped, and stays in the
                // batch's file list.
                val obj = JSONObject(String(content, Charsets.UTF_8))
                // Version 1 files hold an encrypted crash_data string that is decrypted into the
                // object, and a blank result is skipped. Any other file, including one without
                // crash_version, is sent as stored.
                val crashVersion = if (obj.has("crash_version")) obj.optInt("crash_version") else 0
                if (crashVersion == 1) {
                    val data = obj.optString("crash_data")
                    val decrypted = AdEncryptionUtils.decrypt(data, "CRASH_DATA_KEY_PLACEHOLDER", false)
                    if (!TextUtils.isEmpty(decrypted)) {
                        crashArray.put(JSONObject(decrypted))
                    }
                } else {
                    crashArray.put(obj)
                }
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }

            val appSecret = FeatureFlags.initConfig?.getAppSecret() ?: ""
            val appId = FeatureFlags.initConfig?.getAppId() ?: ""
            // The !! throws if decoding returns null, and the catch turns that into a logged
            // failure and a cleared flag.
            val host = SdkHolder.crashHost ?: AdEncryptionUtils.base64Decode("aHR0cHM6Ly9zbC5hZGJpZGluZy5jb20=")!!
            val url = "$host/tracking/sl?appid=$appId"

            val jsonBody = crashArray.toString()
            val encrypted = AdEncryptionUtils.encrypt(jsonBody, appSecret)
            val timestamp = System.currentTimeMillis() / 1000
            if (SdkLogger.enabled) SdkLogger.debug("upload crash start ")
            val request = CrashUploadClient(url)
                .body(encrypted)
                .addHeader("Content-Type", "application/json")
                .addHeader("X-ADS-TIME", timestamp.toString())
                .addHeader("X-ADS-KEY", AdEncryptionUtils.md5Encode("$timestamp$appSecret").lowercase())
                .post(true)
            request.request(CrashUploadCallback(owner, callback, url, selectedFiles))
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            owner.uploading.compareAndSet(true, false)
        }
    }
}
