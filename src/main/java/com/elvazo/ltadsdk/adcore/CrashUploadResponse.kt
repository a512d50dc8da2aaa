/*
 * One HTTP result: status, body, whether the body is encrypted, and the elapsedRealtime times of
 * sending and receiving. A connection failure is kept as error; reading body then throws it, so
 * the reader's catch maps the exception to its error code.
 */
package com.elvazo.ltadsdk.adcore

class CrashUploadResponse(private val okCode: Int = 200) {
    var code: Int = 0
    var encrypted: Boolean = false
    var error: Exception? = null
    var requestTime: Long = 0L
    var responseTime: Long = 0L
    private var text: String? = null

    val body: String?
        get() {
            error?.let { throw it }
            return text
        }

    fun setBody(value: String?) {
        text = value
    }

    fun isSuccessful(): Boolean = error == null && (code == okCode || code in 200..299)

    fun isConnectFailure(): Boolean = error != null

    fun isHttpFailure(): Boolean = error == null && !isSuccessful()

    /** The code to report for a failed reply: the caller's default. */
    fun failureCode(default: Int): Int = default

    /** The server's own error code, or the HTTP status when the server gave none. */
    fun errorCode(serverCode: Int): Int = if (serverCode != 0) serverCode else code

    fun failureDetail(): String? = error?.toString() ?: if (!isSuccessful()) "http $code" else null
}
