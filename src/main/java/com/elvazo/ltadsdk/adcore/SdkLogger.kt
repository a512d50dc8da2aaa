/*
 * Writes SDK log lines to a size-bounded file when logging is switched on, and can forward
 * exceptions to a reporting handler. init decides whether logging is on and creates the
 * FileLogWriter. Every log, debug and error call then goes through write, which asks getCallerInfo
 * for the calling frame and appends timestamped lines. Until init enables it, enabled is false and
 * write drops everything, so init must run before any output appears.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.text.TextUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object SdkLogger {
    @JvmField var enabled = false
    @JvmField var fileLogWriter: FileLogWriter? = null
    @JvmField var exceptionHandler: ((Throwable) -> Unit)? = null

    data class CallerInfo(
        val tag: String,
        val className: String,
        val methodName: String,
        val lineNumber: Int
    )

    /**
     * The handler runs even when logging is disabled, because write returning early does not skip
     * this step. A throwable passed with shouldReport false is only written to the file.
     */
    fun logError(message: String, throwable: Throwable? = null, shouldReport: Boolean = false) {
        try {
            write("", message, throwable)
            if (shouldReport && throwable != null) {
                exceptionHandler?.invoke(throwable)
            }
        } catch (_: Throwable) {
        }
    }

    fun logException(throwable: Throwable?) {
        try {
            write("", "", throwable)
        } catch (_: Throwable) {
        }
    }

    fun debug(message: String) {
        debug("", message)
    }

    fun log(message: String) {
        write("", message, null)
    }

    fun debug(tag: String, message: String) {
        if (enabled) {
            write(tag, message, null)
        }
    }

    fun log(tag: String, message: String) {
        write(tag, message, null)
    }

    /**
     * Each call appends up to two lines of the form "date, tag, text": first the message prefixed
     * with its caller, e.g. "[Foo load:42] ▶ hi", then the full stack trace if tr is given. With
     * no writer nothing is written, and a failed date format leaves the date empty rather than
     * dropping the line.
     */
    fun write(tag: String?, msg: String?, tr: Throwable?) {
        try {
            if (!enabled) return
            val callerInfo = getCallerInfo(tag)
            val logTag = callerInfo.tag
            val enhancedMsg = "[${callerInfo.className} ${callerInfo.methodName}:${callerInfo.lineNumber}] ▶ $msg"
            val writer = fileLogWriter ?: return
            if (!TextUtils.isEmpty(enhancedMsg)) {
                val dateStr = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date(System.currentTimeMillis()))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
                writer.appendLine("$dateStr, $logTag, $enhancedMsg")
            }
            if (tr != null) {
                val dateStr = try {
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date(System.currentTimeMillis()))
                } catch (e: Throwable) {
                    e.printStackTrace()
                    ""
                }
                writer.appendLine("$dateStr, $logTag, ${tr.stackTraceToString()}")
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * An empty customTag gives "SYAd", "net" gives "SYAd_net", and null gives "SYAd_null" because
     * null is not equal to "". Frames that ShakeParser.matches against "LogUtils" are skipped, and
     * the class name keeps only the part after the last dot.
     */
    fun getCallerInfo(customTag: String?): CallerInfo {
        if (!enabled) return CallerInfo("SYAdUnknown", "Unknown", "Unknown", 0)
        val stackTrace = Thread.currentThread().stackTrace
        // the first frames belong to the thread and the logger itself
        for (i in 5 until stackTrace.size) {
            val element = stackTrace[i]
            if (!ShakeParser.matches(element.className, "LogUtils") &&
                element.className != SdkLogger::class.java.name
            ) {
                val className = element.className.substringAfterLast('.')
                val tag = if (customTag != "") "SYAd" + "_" + customTag else "SYAd"
                return CallerInfo(tag, className, element.methodName, element.lineNumber)
            }
        }
        return CallerInfo("SYAdUnknown", "Unknown", "Unknown", 0)
    }

    fun init(isEnabled: Boolean, context: Context) {
        enabled = isEnabled
        if (!isEnabled) return

        // Uses the app-specific external files directory and falls back to internal storage when
        // getExternalFilesDir returns null.
        val baseDir = context.getExternalFilesDir("yltmbad" + "/log")
            ?: File(context.filesDir, "yltmbad" + "/log")
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        val logFile = File(baseDir, "syad.log")
        // The value passed is 3 * 1024 * 1024 = 3,145,728 bytes.
        fileLogWriter = FileLogWriter(logFile.absolutePath, (3 * 1024).toLong() * 1024L)
    }
}
