/*
 * Crash reports of the SDK and its plugins: each report is written as one JSON file into the
 * crash folder, from which CrashUploader sends them.
 */
package com.elvazo.ltadsdk.adcore

import org.json.JSONObject
import java.io.File

class CrashHandler(val directory: File) {
    fun buildReport(throwable: Throwable, secure: Boolean): JSONObject = JSONObject().apply {
        put("time", System.currentTimeMillis())
        put("secure", secure)
        put("exception", throwable.toString())
        put("stack", throwable.stackTraceToString())
        put("sdk_version", "2.4.7.3")
        put("os_version", DeviceInfo.osVersion())
        put("model", DeviceInfo.model())
    }

    fun uncaughtException(report: JSONObject) {
        directory.mkdirs()
        File(directory, "crash_${System.currentTimeMillis()}_${report.hashCode()}.json").writeText(report.toString())
    }
}

/** The SDK's crash handler, set at init. */
object CrashHandlerHolder {
    var handler: CrashHandler? = null
}
