/*
 * Opens an ad's deep link or target app by handing it to AdxDpActivity. openDpOnly rebuilds an
 * AdItem from the JSON and registers both the result callback and the ad in AdRegistry under one
 * id. It passes that id in the launch Intent so the activity can find both. It returns true once
 * the activity is started, and false on missing input, a missing deep link or package name, or any
 * exception.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.elvazo.ltadsdk.adx.ui.activity.AdxDpActivity
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import org.json.JSONObject

class ActivityLifecycleListener(initTask: SdkInitTask) : DpListener {
    override fun openDpOnly(
        context: Context?,
        isDirectUrl: Boolean,
        info: JSONObject?,
        extras: Map<String, @JvmSuppressWildcards Any?>?,
        callback: ((Boolean, Int) -> Unit)?
    ): Boolean {
        try {
            if (SdkLogger.enabled) SdkLogger.debug("clickhelper openonly dp=$isDirectUrl")
            if (context == null || info == null) return false

            val adItem = AdItem(info)
            val slotId = info.optString("slotId")
            val adCodeId = info.optString("adCodeId")
            val config = AdCodeConfig(0, adCodeId).apply {
                setSlotId(slotId)
            }
            adItem.adConfig = config
            adItem.requestId = info.optString("requestId")
            adItem.crequestId = info.optString("crequestId")
            adItem.reqCountOfDay = info.optInt("reqCountOfDay")
            adItem.mediaRequestId = info.optString("mediaRequestId")

            val dpUrl = adItem.deepLinkUrl()
            val dpInfo = adItem.appInfo
            val pkgName = dpInfo?.packageName
            // Both values are required, even though only one of them goes into the Intent
            // depending on isDirectUrl.
            if (TextUtils.isEmpty(dpUrl) || TextUtils.isEmpty(pkgName)) return false

            // Registration must come before startActivity, because the started activity receives
            // only listenerId to look up the callback and the ad.
            val resultListener = DpResultListener(callback)
            val listenerId = AdRegistry.registerCallback(resultListener)
            adItem.rawJson = info.toString()
            AdRegistry.putAd(listenerId, adItem)

            val intent = Intent(context, AdxDpActivity::class.java).apply {
                if (isDirectUrl) {
                    putExtra("dp_url", dpUrl)
                } else {
                    putExtra("pkg_name", pkgName)
                }
                putExtra("get_info_key", listenerId)
                putExtra("caller_pkg_name", adItem.appInfo?.packageName)
                putExtra("key_sy_from_plg", true)
                // Needed because context may not be an Activity, and starting an activity from a
                // non-Activity context without this flag throws.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            // A failure to report the event is only logged and does not change the true result.
            try {
                val extParams = adItem.eventParams()
                extParams.putExtra("fromplg", true)
                EventReporter.instance.report("sdk_ad_start_dpact", extParams)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
            if (SdkLogger.enabled) SdkLogger.debug("start dp activity openOnly")
            return true
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            return false
        }
    }
}
