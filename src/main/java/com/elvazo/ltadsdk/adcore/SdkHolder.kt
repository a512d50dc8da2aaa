/*
 * The SDK's running state: where the SY exchange server is, the ad configuration it sent at start,
 * and the switches read from that configuration.
 */
package com.elvazo.ltadsdk.adcore

import org.json.JSONObject

object SdkHolder {
    /** Base URL of the SY exchange server; a host or test sets it, or the system property ltadsdk.sy.server. */
    @JvmStatic
    var serverUrl: String? = System.getProperty("ltadsdk.sy.server")

    /** Where crash logs go instead of the built-in (hidden) host; a host or test sets it, or ltadsdk.sy.crash. */
    @JvmStatic
    var crashHost: String? = System.getProperty("ltadsdk.sy.crash")

    @Volatile
    var adConfig: AdConfig? = null

    fun isReady(): Boolean = adConfig != null

    fun isUseOnceEnabled(): Boolean = adConfig?.getExtra("use_once", false) ?: false

    val useDp: Boolean get() = adConfig?.getExtra("use_dp", false) ?: false

    val reuseEnabled: Boolean get() = adConfig?.getExtra("reuse_filter", false) ?: false

    /** Whether the server answers ad requests in protobuf (config m_ext ad_format = "pb") instead of JSON. */
    val usePb: Boolean get() = adConfig?.getExtra("ad_format", "json") == "pb"

    val needShakeDebugView: Boolean get() = adConfig?.getExtra("shake_debug", false) ?: false

    /** Fetches the ad configuration from the server; the callback gets whether it arrived. */
    fun updateAdConfig(callback: ((Boolean, String?) -> Unit)?) {
        val appId = FeatureFlags.initConfig?.getAppId() ?: ""
        val url = (serverUrl ?: "") + "/sy/config?appid=" + appId
        CrashUploadClient(url).request(object : CrashUploadClient.CrashUploadListener {
            override fun onProgress(progress: Int, total: Long) {}
            override fun onResponse(response: CrashUploadResponse) {
                val config = if (response.isSuccessful()) runCatching { AdConfig(JSONObject(response.body ?: "")) }.getOrNull() else null
                if (config != null) adConfig = config
                callback?.invoke(config != null, if (config == null) response.failureDetail() else null)
            }
        })
    }
}
