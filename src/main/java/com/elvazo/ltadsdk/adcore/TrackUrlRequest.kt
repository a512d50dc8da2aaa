/*
 * Sends a tracking URL as a GET request and reports failures as sdk_api_call_fail events. send
 * chooses one of two routes from remote config: the RequestDispatcher, which receives the timeout
 * and retry settings, or a direct CrashUploadClient call. The direct route first checks
 * connectivity and hands the result to ResponseCallback, which may call send once more. startTime
 * and retryCount live on the instance and persist across these repeated send calls, and the report
 * fields are copied into the failure event.
 */
package com.elvazo.ltadsdk.adcore

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import kotlin.math.max

class TrackUrlRequest(var url: String) {
    /**
     * Incremented before each direct send; ResponseCallback allows a retry only while it is at
     * most 1.
     */
    var retryCount = 0
    /**
     * Passed to the failure event as reporttype.
     */
    var reportType = 0
    /**
     * Created lazily by addHeaders; null means no custom headers were added.
     */
    var headers: MutableMap<String, String>? = null
    var startTime = 0L
    /**
     * Copied into the failure event's fields of the same names: adCodeId, adId, slotId and
     * requestId.
     */
    var adCodeId = ""
    var adId = ""
    var slotId = ""
    var requestId = ""

    /**
     * Later entries overwrite earlier ones that have the same key.
     */
    fun addHeaders(map: Map<String, String>) {
        runCatching {
            if (headers == null) {
                headers = mutableMapOf()
            }
            headers?.putAll(map)
        }
    }

    /**
     * The callback receives true on success and false on failure; an exception thrown while
     * preparing the request is only logged, and the callback is then not invoked.
     */
    fun send(callback: ((Boolean) -> Unit)? = null) {
        runCatching {
            // Set only on the first call, so retries keep the original start and the failure
            // duration covers every attempt.
            if (startTime == 0L) {
                startTime = SystemClock.elapsedRealtime()
            }
            var timeoutSec = 10
            if (RemoteConfig.getInstance().useDispatcher) {
                val userAgent = UserAgents.instance.userAgent(SdkContext.appContext())
                try {
                    // Config values below 10 are raised to 10; for example, 5 gives 10 s and 30
                    // gives 30 s.
                    timeoutSec = max(RemoteConfig.getInstance().reportTimeoutSec, 10)
                } catch (e: Exception) {
                    SdkLogger.logException(e)
                }
                val timeoutMs = timeoutSec * 1000
                val retryMode = RemoteConfig.getInstance().retryMode
                val useOkHttp = RemoteConfig.getInstance().useOkHttp
                val retryDelay = RemoteConfig.getInstance().retryDelay
                RequestDispatcher.instance.dispatch(
                    RequestDispatcher.DispatchRequest(
                        url,
                        headers,
                        { success, errorCode, errorMsg ->
                            if (success) {
                                callback?.invoke(true)
                            } else {
                                callback?.invoke(false)
                                // On the dispatcher route, only failures produce an event; success
                                // just notifies the callback.
                                reportFailure(this@TrackUrlRequest, errorCode, errorMsg)
                            }
                        },
                        userAgent,
                        timeoutMs,
                        retryMode,
                        retryDelay,
                        useOkHttp
                    )
                )
            } else {
                // Counts direct attempts, including the retries that ResponseCallback starts.
                retryCount++
                SdkContext.appContext()?.run {
                    // netState is null when the permission is missing, the network is not
                    // connected, or the lookup throws, for example when activeNetworkInfo is null;
                    // in each of these cases the request goes ahead.
                    val netState = runCatching {
                        if (PermissionUtils.checkPermission(
                                this,
                                Manifest.permission.ACCESS_NETWORK_STATE
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo!!.run {
                                if (isConnected) {
                                    state
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    }.onFailure(SdkLogger::logException).getOrNull()
                    // Only a non-null state other than CONNECTED stops the send, and the callback
                    // then gets false with no failure event.
                    if (netState != null && netState != NetworkInfo.State.CONNECTED) {
                        callback?.invoke(false)
                        return
                    }
                }
                // A caller-supplied User-Agent, matched by the exact key, is kept; otherwise the
                // default user agent for the app context is added.
                CrashUploadClient(url).also { client: CrashUploadClient ->
                    var hasUserAgent = false
                    headers?.let {
                        it.forEach { entry ->
                            if (entry.key == "User-Agent") {
                                hasUserAgent = true
                            }
                            client.addHeader(entry.key, entry.value)
                        }
                        if (!hasUserAgent) {
                            client.addHeader(
                                "User-Agent",
                                UserAgents.instance.userAgent(SdkContext.appContext())
                            )
                        }
                    } ?: client.addHeader("User-Agent", UserAgents.instance.userAgent(SdkContext.appContext()))
                    try {
                        timeoutSec = max(RemoteConfig.getInstance().reportTimeoutSec, 10)
                    } catch (e: Exception) {
                        SdkLogger.logException(e)
                    }
                    // Both the connect and read timeouts get this value, which is never below
                    // 10,000 ms.
                    val timeout = max(10 * 1000, timeoutSec * 1000)
                    if (SdkLogger.enabled) {
                        SdkLogger.debug("urlreport timeout=$timeout, useok=${RemoteConfig.getInstance().useOkHttp}, repokc=${RemoteConfig.getInstance().reportOkCode}")
                    }
                    client.useOkHttp = RemoteConfig.getInstance().useOkHttp
                    client.connectTimeout = timeout
                    client.readTimeout = timeout
                    client.reportOkCode = RemoteConfig.getInstance().reportOkCode
                    client.method = "GET"
                    // The result arrives in ResponseCallback, which carries the same callback, so
                    // a retry still reports to the original caller.
                    client.request(ResponseCallback(callback))
                }
            }
        }.onFailure(SdkLogger::logException)
    }

    companion object {
        @JvmStatic
        fun reportFailure(request: TrackUrlRequest, errorCode: Int, message: String?) {
            // Elapsed time since the first send, on the elapsedRealtime clock.
            val duration = SystemClock.elapsedRealtime() - request.startTime
            EventReporter.instance.report(
                "sdk_api_call_fail",
                EventParams().apply {
                    api = request.url
                    this.errorCode = errorCode
                    adCodeId = request.adCodeId
                    adId = request.adId
                    this.message = message
                    cost = duration
                    slotId = request.slotId
                    requestId = request.requestId
                    putExtra("reporttype", request.reportType)
                }
            )
        }
    }

    /**
     * An inner class, so it can read retryCount and call send on the same request.
     */
    inner class ResponseCallback(private val callback: ((Boolean) -> Unit)?) : CrashUploadClient.CrashUploadListener {
        override fun onResponse(response: CrashUploadResponse) {
            if (response.isSuccessful()) {
                callback?.invoke(true)
            } else {
                // A retry is allowed for connect failures in retry mode 1 or HTTP failures in mode
                // 2, and only while retryCount is at most 1. The first attempt sets it to 1, so
                // one retry runs, and that retry's own failure, with retryCount 2, is final.
                val config = RemoteConfig.getInstance()
                // 按配置的重试模式只重试一次
                if (((config.retryMode == 1 && response.isConnectFailure()) || (config.retryMode == 2 && response.isHttpFailure())) && retryCount <= 1) {
                    val retryDelay = config.retryDelay
                    // A positive retryDelay posts the retry on the main handler after that many
                    // ms; otherwise send runs at once on the current thread.
                    if (retryDelay > 0) {
                        try {
                            TaskExecutor.mainHandler.postDelayed(LambdaRunnable {
                                send(callback)
                            }, retryDelay)
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                        }
                    } else {
                        send(callback)
                    }
                    // The callback is not invoked here; the retried send reports the result.
                    return
                }
                callback?.invoke(false)
                // The failure event uses response.errorCode(0) and response.failureDetail().
                reportFailure(this@TrackUrlRequest, response.errorCode(0), response.failureDetail())
            }
        }

        /**
         * Progress is ignored for tracking requests.
         */
        override fun onProgress(progress: Int, total: Long) {

        }
    }
}
