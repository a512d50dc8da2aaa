/*
 * One ad request to the SY exchange: posts the slot, ad code and device facts to the server's
 * /sy/ad path and hands the reply to ResponseHandler (JSON) or AdRequestHandler (protobuf, when the
 * ad configuration says so), whose result reaches the callback on the main thread. Load failures are reported as sdk_ad_load_fail events.
 */
package com.elvazo.ltadsdk.adcore

import android.os.SystemClock
import com.elvazo.ltadsdk.api.SYAdInitConfig
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import org.json.JSONObject
import java.util.UUID

class AdLoader(initConfig: SYAdInitConfig?, val loadOptions: AdLoadParamsExt) {
    val sdkConfig: SYAdInitConfig = initConfig ?: SYAdInitConfig.Builder().build()
    val requestStartTime = SystemClock.elapsedRealtime()
    val slotId: String = loadOptions.adConfig?.slotId?.takeIf { it.isNotEmpty() } ?: loadOptions.params?.slotId ?: ""
    val source: Int = SOURCE_ADX
    var requestTag: String = ""
    var trackExtra: Long = 0L
    private val loadId = UUID.randomUUID().toString()
    val placementId: String get() = (SdkHolder.serverUrl ?: "") + AD_PATH

    fun loadId(): String = loadId

    fun setRequestId(requestId: String): AdLoader {
        requestTag = requestId
        return this
    }

    fun load(callback: AdLoadCallback) {
        val body = JSONObject().apply {
            put("appId", sdkConfig.getAppId())
            put("slotId", slotId)
            put("adCodeId", loadOptions.adConfig?.adCodeId ?: slotId)
            put("requestId", requestTag)
            put("loadId", loadId)
            put("deviceId", DeviceIdHelper.getDeviceId())
            put("orientation", loadOptions.params?.orientation ?: 0)
            put("os", "android")
            put("osv", DeviceInfo.osVersion())
            put("brand", DeviceInfo.brand())
            put("model", DeviceInfo.model())
        }
        trackExtra = SystemClock.elapsedRealtime() - requestStartTime
        val pb = SdkHolder.usePb
        val handler = if (pb) AdRequestHandler(this, MainThreadCallback(callback)) else ResponseHandler(this, MainThreadCallback(callback))
        CrashUploadClient(if (pb) "$placementId?fmt=pb" else placementId)
            .body(body.toString())
            .addHeader("Content-Type", "application/json")
            .post(true)
            .request(handler)
    }

    fun reportLoadError(code: Int, message: String?, cost: Long) {
        EventReporter.instance.report("sdk_ad_load_fail", EventParams().apply {
            slotId = this@AdLoader.slotId
            adCodeId = loadOptions.adConfig?.adCodeId
            requestId = requestTag
            errorCode = code
            this.message = message
            this.cost = cost
        })
    }

    /** Passes the result on on the main thread, where hosts handle their ads. */
    private class MainThreadCallback(private val callback: AdLoadCallback) : AdLoadCallback {
        override fun onResponse(response: List<AdItem>) = TaskExecutor.runOnMain { callback.onResponse(response) }
        override fun onError(error: AdError) = TaskExecutor.runOnMain { callback.onError(error) }
    }

    companion object {
        const val AD_PATH = "/sy/ad"
        const val SOURCE_ADX = 1
    }
}
