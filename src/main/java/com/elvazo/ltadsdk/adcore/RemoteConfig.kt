/*
 * Transport settings the server's ad configuration may change: quick-app blocking, how tracking
 * URLs are sent, their timeout, retry rule and delay.
 */
package com.elvazo.ltadsdk.adcore

class RemoteConfig private constructor() {
    val blockHapAds: Boolean get() = SdkHolder.adConfig?.blockHap ?: true
    val useDispatcher: Boolean get() = SdkHolder.adConfig?.getExtra("use_dispatcher", false) ?: false
    val reportTimeoutSec: Int get() = SdkHolder.adConfig?.getExtra("report_timeout", 10) ?: 10
    val retryMode: Int get() = SdkHolder.adConfig?.getExtra("retry_mode", 1) ?: 1
    val useOkHttp: Boolean get() = SdkHolder.adConfig?.getExtra("use_okhttp", false) ?: false
    val retryDelay: Long get() = SdkHolder.adConfig?.getExtra("retry_delay", 0L) ?: 0L
    val reportOkCode: Int get() = SdkHolder.adConfig?.getExtra("report_ok_code", 200) ?: 200

    companion object {
        private val instance = RemoteConfig()

        @JvmStatic
        fun getInstance(): RemoteConfig = instance
    }
}
