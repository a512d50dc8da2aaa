/*
 * The SDK's HTTP client (ad requests, tracking URLs, config, crash upload): one request on a worker
 * thread, GET or POST with a text body and headers; the listener gets a CrashUploadResponse, which
 * also carries a connection failure.
 */
package com.elvazo.ltadsdk.adcore

import android.os.SystemClock
import java.net.HttpURLConnection
import java.net.URL

class CrashUploadClient(val url: String) {
    var useOkHttp = false
    var connectTimeout = 10_000
    var readTimeout = 10_000
    var reportOkCode = 200
    var method = "GET"
    private var body: String? = null
    private val headers = LinkedHashMap<String, String>()

    fun body(text: String): CrashUploadClient = apply { body = text }

    fun addHeader(key: String, value: String): CrashUploadClient = apply { headers[key] = value }

    fun post(post: Boolean): CrashUploadClient = apply { method = if (post) "POST" else "GET" }

    /** Sends the request on a worker thread; the listener is called there. */
    fun request(listener: CrashUploadListener) {
        TaskExecutor.submit { listener.onResponse(send()) }
    }

    private fun send(): CrashUploadResponse {
        val response = CrashUploadResponse(reportOkCode)
        response.requestTime = SystemClock.elapsedRealtime()
        var conn: HttpURLConnection? = null
        try {
            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = connectTimeout
            conn.readTimeout = readTimeout
            conn.requestMethod = method
            headers.forEach { (k, v) -> conn.setRequestProperty(k, v) }
            body?.let { text ->
                conn.doOutput = true
                conn.outputStream.use { it.write(text.toByteArray(Charsets.UTF_8)) }
            }
            response.code = conn.responseCode
            val stream = if (response.code < 400) conn.inputStream else conn.errorStream
            val text = stream?.use { it.readBytes().toString(Charsets.UTF_8) }
            response.setBody(text)
            // The server flags an encrypted body, or sends it as Base64 text rather than JSON.
            response.encrypted = conn.getHeaderField("X-ADS-ENCRYPT") == "1" ||
                (!text.isNullOrBlank() && !text.trimStart().startsWith("{") && !text.trimStart().startsWith("["))
        } catch (e: Exception) {
            response.error = e
        } finally {
            conn?.disconnect()
        }
        response.responseTime = SystemClock.elapsedRealtime()
        return response
    }

    interface CrashUploadListener {
        fun onProgress(progress: Int, total: Long)
        fun onResponse(response: CrashUploadResponse)
    }
}
