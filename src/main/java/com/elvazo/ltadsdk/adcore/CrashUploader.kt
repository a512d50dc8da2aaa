/*
 * Starts crash-log uploads. upload logs the caller's tag and submits a CrashUploadTask to
 * TaskExecutor while holding this object's lock. uploading is the flag that CrashUploadCallback
 * clears once a response arrives.
 */
package com.elvazo.ltadsdk.adcore

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 崩溃日志上传
 */
class CrashUploader {
    @JvmField
    var fileProvider: (() -> File)? = null
    val uploading = AtomicBoolean(false)

    fun setFileProvider(provider: (() -> File)?) {
        fileProvider = provider
    }

    fun upload(from: String, function: ((Boolean) -> Unit)? = null) {
        synchronized(this) {
            if (SdkLogger.enabled) {
                SdkLogger.log("crash upload from=$from")
            }
            TaskExecutor.submit(CrashUploadTask(this, function))
        }
    }


}
