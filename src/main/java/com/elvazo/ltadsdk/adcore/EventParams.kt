/*
 * Gathers one analytics event's fields, then flattens them in toMap into a map with short keys.
 * Optional fields are left out when null or at their sentinel values (-1, or Int.MIN_VALUE for
 * errorCode). Device and environment values such as timestamp, brand and foreground are read once,
 * when the object is built. Device IDs are filled lazily by fillDeviceIds just before mapping, and
 * only where still empty. Extras are merged after the optional keys, so an extra with the same
 * name replaces one of them. The fixed keys written after the extras replace any extra with the
 * same name. A failure midway returns whatever was put in the map so far.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 事件参数类 - 用于封装广告事件上报的数据
 *
 * 该类包含用于统计分析的各种参数，包括：
 * 1. 设备信息（OAID、AndroidID、IMEI等）
 * 2. 广告标识信息（广告位ID、广告代码ID等）
 * 3. 请求和响应相关信息（请求ID、错误码等）
 * 4. 广告展示和交互信息（点击方式、成本等）
 * 5. 额外自定义参数
 */
class EventParams {
    /**
     * Always written to the map, even when left empty.
     */
    var eventId = "" // 事件ID，用于标识事件类型
    var requestId: String? = null // 请求ID，用于关联同一次请求的多个事件
    var crequestId: String? = null // crequestid 字段
    var adCodeId: String? = null // 广告代码ID
    var adId: String? = null // 广告ID
    var slotId: String? = null // 广告位ID，用于区分不同的广告展示位置
    var bundleId: String? = null // 应用包名
    /**
     * Read at construction; if initConfig is still null then, this is "" and fillDeviceIds tries
     * again when toMap runs.
     */
    var appId = FeatureFlags.initConfig?.appId ?: "" // 应用ID，取自初始化配置
    var bidType: Int = -1 // 竞价类型
    var adNetwork: String? = null // 广告联盟标识，用于标识广告来源
    /**
     * Int.MIN_VALUE is the "unset" marker, so 0 and negative codes are still reported; for
     * example, errorCode = 0 appears as "errorcode" = 0.
     */
    var errorCode = Int.MIN_VALUE // 错误代码，用于标识请求或加载错误
    var message: String? = null // 错误消息，用于描述具体错误原因
    /**
     * Only the exact value -1 is omitted; cost = 0 is reported.
     */
    var cost: Long = -1 // cost 字段，-1 表示不上报
    var ecpm: Int = -1 // ECPM(每千次展示收益)
    var fullClick: Boolean? = null // 是否为全屏点击
    var blockClick: Boolean? = null // blockclick 字段，为 null 时不上报
    var clickType = -1 // 点击类型，用于区分不同的点击方式
    var androidId = "" // Android ID，用于设备标识
    var oaid = "" // 匿名设备标识符
    var imei = "" // 国际移动设备身份码，用于设备标识
    var deepLink: String? = null // 深度链接信息
    var data: String? = null // 事件数据，用于存储额外信息
    /**
     * Fixed when the object is created, not when toMap runs, so a delayed send keeps the original
     * event time.
     */
    val timestamp = System.currentTimeMillis() // 事件时间戳
    val sdkVersion = "2.4.7.3" // SDK版本
    val osType = 2 // 操作系统类型
    val osVersion = DeviceInfo.osVersion() // 操作系统版本
    val brand = DeviceInfo.brand() // 设备品牌
    val model = DeviceInfo.model() // 设备型号
    val manufacturer = DeviceInfo.manufacturer() // 设备制造商
    val foreground = SdkContext.isForeground() // 是否在前台
    /**
     * Stays null until the first putExtra, so events without extras add no map entries for them.
     */
    var extras: MutableMap<String, Any>? = null // 额外参数，首次添加时创建
    var sessionId = SdkContext.sessionId() // 会话ID，用于关联同一会话的多个事件
    var mdRequestId: String? = null // mdrequestid 字段
    var installed: JSONArray? = null // 已安装应用列表
    var api: String? = null // API标识

    /** 添加额外参数 */
    fun putExtra(key: String, value: Any) {
        if (extras == null) {
            extras = mutableMapOf()
        }
        // Putting the same key twice keeps the last value.
        extras?.put(key, value)
    }

    /** 转换为参数Map，出错时返回已填充的部分 */
    fun toMap(): Map<String, Any?> {
        val map = mutableMapOf<String, Any?>()
        try {
            // Runs first so that androidId, oaid, imei and appId hold fetched values when written
            // below.
            fillDeviceIds()
            map["eventid"] = eventId
            adNetwork?.run { map["adn"] = this }

            map["appid"] = appId
            slotId?.run { map["slotid"] = this }
            adCodeId?.run { map["adcodeid"] = this }
            adId?.run { map["adid"] = this }
            requestId?.run { map["requestid"] = this }
            map["sessionid"] = sessionId
            crequestId?.run { map["crequestid"] = this }
            mdRequestId?.run { map["mdrequestid"] = this }
            if (cost != -1L) map["cost"] = cost
            if (ecpm != -1) map["ecpm"] = ecpm
            if (bidType != -1) map["bidtype"] = bidType
            fullClick?.run { map["fullclick"] = this }
            blockClick?.run { map["blockclick"] = this }
            if (clickType != -1) map["clicktype"] = clickType
            if (errorCode != Int.MIN_VALUE) map["errorcode"] = errorCode
            message?.run { map["msg"] = this }
            data?.run { map["data"] = this }
            api?.run { map["api"] = this }
            deepLink?.run { map["deep"] = this }
            installed?.run { map["installed"] = this }
            bundleId?.run { map["bundleid"] = this }
            // Extras are written after the optional fields, so an extra named like "adid" replaces
            // that value. The keys written next replace any extra of the same name.
            extras?.forEach {
                map[it.key] = it.value
            }
            map["androidId"] = androidId
            map["oaid"] = oaid
            map["imei"] = imei
            map["ts"] = timestamp
            map["ver"] = sdkVersion
            map["os"] = osType
            map["osv"] = osVersion
            map["brand"] = brand
            map["model"] = model
            map["manuf"] = manufacturer
            // Written even if getRomInfo returns null, because the map allows null values.
            map["romv"] = SdkConfig.getRomInfo()?.version
            map["foreground"] = foreground
            map["channel"] = 1003

            // Nested JSONObject holding the host app's version and package name, read from the app
            // context on each toMap call.
            map["app"] = JSONObject().apply {
                put("app_version", PackageUtils.getAppVersion(SdkContext.appContext()))
                put("bundle_id", PackageUtils.getPackageName(SdkContext.appContext()))
            }
        } catch (e: Throwable) {
        }

        // A Throwable anywhere above is swallowed, and the caller gets the entries made before it.
        return map
    }

    /** 填充设备信息，获取OAID、AndroidID、IMEI等 */
    fun fillDeviceIds() {
        // Only empty values are fetched, so IDs the caller set are kept, and repeated toMap calls
        // do not query again once a value is found.
        if (TextUtils.isEmpty(oaid))
            oaid = DeviceInfo.getOAID(SdkContext.appContext(), null)
        if (TextUtils.isEmpty(androidId))
            androidId = DeviceInfo.getAndroidId(SdkContext.appContext())
        if (TextUtils.isEmpty(imei))
            imei = DeviceInfo.getIMEI(SdkContext.appContext())
        if (TextUtils.isEmpty(appId))
            appId = FeatureFlags.initConfig?.appId ?: ""
    }
}
