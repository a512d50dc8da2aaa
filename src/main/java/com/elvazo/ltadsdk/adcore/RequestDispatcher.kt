/*
 * Sends one tracking URL (GET) with its headers and timeout, retrying once by the retry rule
 * (1: after a connection failure, 2: after an HTTP failure), and tells the result.
 */
package com.elvazo.ltadsdk.adcore

class RequestDispatcher private constructor() {

    /**
     * The callback gets success, an error code and a failure detail; success always arrives as
     * (true, 0, null).
     */
    class DispatchRequest(
        val url: String,
        val headers: Map<String, String>?,
        val callback: (Boolean, Int, String?) -> Unit,
        val userAgent: String,
        val timeoutMs: Int,
        val retryMode: Int,
        val retryDelay: Long,
        val useOkHttp: Boolean
    )

    fun dispatch(request: DispatchRequest) = send(request, 0)

    /**
     * tries is 0 on the first send and 1 on the retry, so at most two requests go out.
     */
    private fun send(request: DispatchRequest, tries: Int) {
        val client = CrashUploadClient(request.url)
        request.headers?.forEach { (k, v) -> client.addHeader(k, v) }
        /**
         * A User-Agent in the caller's headers wins; the request's own agent is only the fallback.
         */
        if (request.headers?.containsKey("User-Agent") != true) client.addHeader("User-Agent", request.userAgent)
        client.connectTimeout = request.timeoutMs
        client.readTimeout = request.timeoutMs
        client.useOkHttp = request.useOkHttp
        client.request(object : CrashUploadClient.CrashUploadListener {
            override fun onProgress(progress: Int, total: Long) {}
            override fun onResponse(response: CrashUploadResponse) {
                if (response.isSuccessful()) {
                    request.callback(true, 0, null)
                    return
                }
                // Mode 1 retries only a connection failure, mode 2 only an HTTP failure, any other
                // mode never; e.g. mode 1 with a refused connection sends once more after
                // retryDelay, and a second failure reports false.
                val retry = (request.retryMode == 1 && response.isConnectFailure()) ||
                    (request.retryMode == 2 && response.isHttpFailure())
                if (retry && tries == 0) {
                    // The retry is posted to the main handler, so the second send starts on the
                    // main thread with a new client.
                    TaskExecutor.mainHandler.postDelayed({ send(request, 1) }, request.retryDelay)
                } else {
                    request.callback(false, response.errorCode(0), response.failureDetail())
                }
            }
        })
    }

    companion object {
        val instance = RequestDispatcher()
    }
}
