/*
 * Handles the outcome of one crash-log upload. It reports the result to the optional onResult,
 * deletes the uploaded crash files only on success, and reports failures with code 9 through
 * CrashReporter. Last, it clears the uploader's uploading flag so another upload can start.
 */
package com.elvazo.ltadsdk.adcore

import java.io.File

class CrashUploadCallback(
    val uploader: CrashUploader,
    val onResult: ((Boolean) -> Unit)?,
    val source: String,
    val crashFiles: Array<out File>
) : CrashUploadClient.CrashUploadListener {
    override fun onProgress(progress: Int, consume: Long) {}

    override fun onResponse(response: CrashUploadResponse) {
        if (SdkLogger.enabled) {
            SdkLogger.log("upload crash end result=" + response.isSuccessful())
        }
        if (!response.isSuccessful()) {
            onResult?.invoke(false)
            CrashReporter.report(source, 9, response.failureDetail())
        } else {
            onResult?.invoke(true)
            for (file in crashFiles) {
                SdkLogger.log("delete crarsh file " + file.absolutePath)
                file.delete()
            }
        }
        // This runs after either branch and releases the flag for the next upload.
        uploader.uploading.compareAndSet(true, false)
    }
}
