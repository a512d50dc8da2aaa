/*
 * Answers the SDK plugin side's host-service queries by delegating to shared helpers: device info,
 * stored preferences, feature flags, the event reporter, stub activities, a feedback dialog and
 * the crash handler. Several answers are read lazily from preferences and cached in shared fields,
 * so the first call pays for the read. These are the device id in DeviceIdHelper and the
 * personal-recommend and shake switches in FeatureFlags. The IP address is always empty and
 * getBridge always returns null. The activity, callback, dialog and crash-report methods log and
 * swallow failures.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.elvazo.ltadsdk.api.SYLocation
import com.elvazo.ltadsdk.api.internal.AdCallback
import com.elvazo.ltadsdk.api.internal.AdEventParamsProxy
import com.elvazo.ltadsdk.api.internal.IAppLifecycle
import com.elvazo.ltadsdk.api.internal.IBridge
import com.elvazo.ltadsdk.api.internal.IHostService
import com.elvazo.ltadsdk.plugin.activity.StubActivity
import com.elvazo.ltadsdk.plugin.activity.StubLandscapeActivity
import com.elvazo.ltadsdk.plugin.activity.StubSingleTaskActivity
import com.elvazo.ltadsdk.plugin.activity.StubSingleTopActivity
import com.elvazo.ltadsdk.plugin.activity.StubTranslucentActivity
import com.elvazo.ltadsdk.plugin.activity.StubTranslucentLandscapeActivity
import org.json.JSONArray
import org.json.JSONObject

class HostServiceImpl : IHostService {

    /**
     * Holds the feedback dialog currently shown, so a new request can dismiss it first; it is
     * cleared when the dialog is dismissed.
     */
    var feedbackDialog: FeedbackDialog? = null

    override fun wrapperContext(obj: Any, bizKey: String): Context? {
        return ContextWrapperHelper.wrap(obj, bizKey)
    }

    override fun getIPAddress(): String {
        return ""
    }

    override fun getHostSDKVersion(): String {
        return "2.4.7.3"
    }

    override fun getUserAgent(): String {
        return UserAgents.instance.userAgent(SdkContext.appContext())
    }

    /**
     * When a controller exists and forbids location use, the controller's own location is
     * returned. Otherwise the latest fix is returned, or the default location when there is none.
     */
    override fun getLocation(): SYLocation? {
        val config = FeatureFlags.initConfig
        if (config != null) {
            val controller = config.controller
            if (controller != null && !controller.isCanUseLocation) {
                return controller.syLocation
            }
        }
        return LocationHolder.location ?: LocationHolder.defaultLocation
    }

    override fun getIMEI(): String {
        return DeviceInfo.getIMEI(SdkContext.appContext())
    }

    override fun getAndroidId(): String {
        return DeviceInfo.getAndroidId(SdkContext.appContext())
    }

    override fun getOAID(): String? {
        return DeviceInfo.getOAID(SdkContext.appContext(), null)
    }

    override fun getWXAppId(): String {
        val config = FeatureFlags.initConfig
        if (config != null) {
            return config.wxAppId ?: ""
        }
        return ""
    }

    /**
     * Only reads the stored id and never generates one. An empty result is cached as well, so the
     * id is re-read until one is saved.
     */
    override fun getDeviceId(): String {
        if (!TextUtils.isEmpty(DeviceIdHelper.deviceId)) {
            return DeviceIdHelper.deviceId
        }
        val context = SdkContext.appContext()
        val id = SpUtils.get(context, "deviceId", "") ?: ""
        DeviceIdHelper.deviceId = id
        return id
    }

    override fun getAppInventory(): JSONArray {
        return AppInventory.getAppInventory()
    }

    override fun getFirstInitTime(): Long {
        val context = SdkContext.appContext()
        // Zero means no first-init time has been stored.
        return SpUtils.get(context, "first_init_ts", 0L) ?: 0L
    }

    override fun getMacAddress(): String {
        SdkContext.appContext()
        return DeviceInfo.getMacAddress()
    }

    override fun startPluginActivity(context: Context, intent: Intent, isAd: Boolean, flags: Int, isBackground: Boolean) {
        try {
            // Background launches use translucent stubs, and isAd picks the landscape variant. In
            // the foreground, ads get the landscape stub. Otherwise flags must equal one of two
            // exact values to choose the single-task or single-top stub; any other value,
            // including a combination of the two, gets the standard stub.
            val targetIntent = if (isBackground) {
                if (isAd) {
                    Intent(context, StubTranslucentLandscapeActivity::class.java)
                } else {
                    Intent(context, StubTranslucentActivity::class.java)
                }
            } else {
                if (isAd) {
                    Intent(context, StubLandscapeActivity::class.java)
                } else if (flags == 268435456) {
                    Intent(context, StubSingleTaskActivity::class.java)
                } else if (flags == 536870912) {
                    Intent(context, StubSingleTopActivity::class.java)
                } else {
                    Intent(context, StubActivity::class.java)
                }
            }
            // Only extras and flags are carried over from the given intent; its own component and
            // action are not copied.
            intent.extras?.let { targetIntent.putExtras(it) }
            targetIntent.addFlags(intent.flags)
            context.startActivity(targetIntent)
        } catch (th: Throwable) {
            SdkLogger.logException(th)
        }
    }

    override fun isAppOnForeground(): Boolean {
        return SdkContext.isForeground()
    }

    override fun getBridge(): IBridge? {
        return null
    }

    override fun addAppLifecycle(lifecycle: IAppLifecycle) {
        SdkContext.addAppLifecycle(lifecycle)
    }

    override fun removeAppLifecycle(lifecycle: IAppLifecycle) {
        SdkContext.lifecycles.remove(lifecycle)
    }

    override fun requestUpdateAdConfig() {
        SdkHolder.updateAdConfig(null)
    }

    override fun isEnablePersonalRecommend(): Boolean {
        // Null means not yet loaded. The stored value, defaulting to true, is read once and
        // cached, so later preference writes are not seen until the flag is reset to null.
        if (FeatureFlags.enablePersonalRecommend == null) {
            FeatureFlags.enablePersonalRecommend = SpUtils.get(
                SdkContext.appContext(), "enablePersonalRecommend", true
            ) ?: true
        }
        return FeatureFlags.enablePersonalRecommend ?: true
    }

    override fun isEnableShake(): Boolean {
        // Uses the same load-once caching as isEnablePersonalRecommend, also defaulting to true.
        if (FeatureFlags.enableShake == null) {
            FeatureFlags.enableShake = SpUtils.get(
                SdkContext.appContext(), "enableShake", true
            ) ?: true
        }
        return FeatureFlags.enableShake ?: true
    }

    override fun reportEvent(eventId: String, proxy: AdEventParamsProxy?) {
        // Without a proxy, the event is reported with empty params; otherwise each proxy field is
        // copied one to one.
        var eventParams = EventParams()
        if (proxy != null) {
            eventParams = EventParams().apply {
                requestId = proxy.requestId
                crequestId = proxy.crequestId
                adNetwork = proxy.adn
                slotId = proxy.slotId
                adCodeId = proxy.adCodeId
                errorCode = proxy.errorCode
                clickType = proxy.clickType
                ecpm = proxy.ecpm
                bidType = proxy.bidType
                extras = proxy.ext
                message = proxy.msg
                cost = proxy.cost
                fullClick = proxy.fullClick
                data = proxy.data
                api = proxy.api
                blockClick = proxy.blockClick
                deepLink = proxy.deep
                installed = proxy.installed
                bundleId = proxy.pkgname
                adId = proxy.adid
            }
        }
        EventReporter.instance.report(eventId, eventParams)
    }

    override fun callStartD(
        context: Context?, bool1: Boolean, data: JSONObject,
        map: Map<String, Any>?, adCallback: AdCallback<Boolean>?
    ): Boolean {
        try {
            // With a null adCallback, the call still runs but its result goes nowhere.
            val resultCallback: (Boolean, Int) -> Unit = { result, code ->
                adCallback?.onCall(result, code)
            }
            val listener = ActivityCallbacks.listener
            // The result is false when no listener is registered, or when the cast or the call
            // throws.
            if (listener != null) {
                return (listener as ActivityLifecycleListener).openDpOnly(context, bool1, data, map, resultCallback)
            }
            return false
        } catch (th: Throwable) {
            SdkLogger.logException(th)
            return false
        }
    }

    override fun showFeedback(
        context: Context?, str1: String?, str2: String?,
        str3: String?, map: Map<String, Any>?, adCallback: AdCallback<Boolean>?
    ) {
        try {
            val dialog = feedbackDialog
            // Dismissing any open dialog first keeps at most one feedback dialog open. This
            // happens even when context is null and no new dialog follows.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss()
            }
            SdkLogger.log("showFeedback context=$context")
            if (context != null) {
                val newDialog = FeedbackDialog(context)
                newDialog.setInfo(str1, str2, str3, map)
                newDialog.setOnDismissListener { feedbackDialog = null }
                // Submitting reports success with code 0 to the caller's callback, if there is
                // one.
                newDialog.onSubmit = {
                    adCallback?.onCall(true, 0, null)
                }
                feedbackDialog = newDialog
                newDialog.showDialog()
            }
        } catch (th: Throwable) {
            SdkLogger.logException(th)
        }
    }

    override fun reportException(throwable: Throwable, secure: Boolean) {
        if (throwable == null) return
        if (SdkLogger.enabled) {
            SdkLogger.log("crash handler reportException, error=$secure ")
        }
        // With no crash handler installed, the exception is dropped. A failure while building or
        // handling the report is logged, not rethrown.
        val handler = CrashHandlerHolder.handler
        if (handler != null) {
            try {
                handler.uncaughtException(handler.buildReport(throwable, secure))
            } catch (t: Throwable) {
                SdkLogger.logException(t)
            }
        }
    }
}
