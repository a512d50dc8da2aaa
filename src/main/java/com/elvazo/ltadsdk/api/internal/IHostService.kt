/*
 * Declares the services the host gives its plugins: device identifiers and location, plugin
 * activity launching, foreground state and lifecycle subscriptions, ad-config refresh, feature
 * switches, and event and exception reporting.
 */
package com.elvazo.ltadsdk.api.internal

import android.content.Context
import android.content.Intent
import com.elvazo.ltadsdk.api.SYLocation
import org.json.JSONArray
import org.json.JSONObject

/** What the SDK offers its plugins: device facts, activities, lifecycle, events and crash reports. */
interface IHostService {
    fun wrapperContext(obj: Any, bizKey: String): Context?
    fun getIPAddress(): String
    fun getHostSDKVersion(): String
    fun getUserAgent(): String
    fun getLocation(): SYLocation?
    fun getIMEI(): String
    fun getAndroidId(): String
    fun getOAID(): String?
    fun getWXAppId(): String
    fun getDeviceId(): String
    fun getAppInventory(): JSONArray
    fun getFirstInitTime(): Long
    fun getMacAddress(): String
    fun startPluginActivity(context: Context, intent: Intent, isAd: Boolean, flags: Int, isBackground: Boolean)
    fun isAppOnForeground(): Boolean
    fun getBridge(): IBridge?
    fun addAppLifecycle(lifecycle: IAppLifecycle)
    fun removeAppLifecycle(lifecycle: IAppLifecycle)
    fun requestUpdateAdConfig()
    fun isEnablePersonalRecommend(): Boolean
    fun isEnableShake(): Boolean
    fun reportEvent(eventId: String, proxy: AdEventParamsProxy?)
    fun callStartD(context: Context?, bool1: Boolean, data: JSONObject, map: Map<String, Any>?, adCallback: AdCallback<Boolean>?): Boolean
    fun showFeedback(context: Context?, str1: String?, str2: String?, str3: String?, map: Map<String, Any>?, adCallback: AdCallback<Boolean>?)
    fun reportException(throwable: Throwable, secure: Boolean)
}
