/*
 * Sends plugin load analytics events, one when a plugin load starts and one when it fails. Both
 * events put the same seven version and source fields into an AdEventParams under fixed extra
 * keys; the failure event also sets the error code, cost and message.
 */
package com.elvazo.ltadsdk.adcore

internal class PluginLoadReporter {

    /**
     * The companion is named Reporter, so callers can write PluginLoadReporter.reportLoadStart
     * without an instance.
     */
    companion object Reporter {
        fun reportLoadStart(
            key: String, necessaryPluginVerCode: Int, cacheVersion: Int, newVersionCode: Int,
            bizInternalVersionCode: Int, bizMinVersionCode: Int, loadStatus: Int
        ) {
            val params = EventParams()
            params.putExtra("plgbizkey", key)
            params.putExtra("plgver", necessaryPluginVerCode)
            params.putExtra("plgcachever", cacheVersion)
            params.putExtra("plgnewver", newVersionCode)
            params.putExtra("plginternalver", bizInternalVersionCode)
            params.putExtra("plgminver", bizMinVersionCode)
            // loadStatus is sent under the key plgfrom; its values are passed through unchanged.
            params.putExtra("plgfrom", loadStatus)
            EventReporter.instance.report("sdk_plg_load_start", params)
        }

        fun reportLoadFail(
            key: String, necessaryPluginVerCode: Int, cacheVersion: Int, newVersionCode: Int,
            bizInternalVersionCode: Int, bizMinVersionCode: Int, errorCode: Int, reqCost: Long, message: String, loadStatus: Int
        ) {
            val params = EventParams()
            // Only the fail event sets these fields; reqCost is a Long taken as given, and no unit
            // is applied here.
            params.errorCode = errorCode
            params.cost = reqCost
            params.message = message
            params.putExtra("plgbizkey", key)
            params.putExtra("plgver", necessaryPluginVerCode)
            params.putExtra("plgcachever", cacheVersion)
            params.putExtra("plgnewver", newVersionCode)
            params.putExtra("plginternalver", bizInternalVersionCode)
            params.putExtra("plgminver", bizMinVersionCode)
            params.putExtra("plgfrom", loadStatus)
            // The extra keys match those in reportLoadStart, so the start and fail events for one
            // load can be paired on the same fields.
            EventReporter.instance.report("sdk_plg_load_fail", params)
        }
    }
}
