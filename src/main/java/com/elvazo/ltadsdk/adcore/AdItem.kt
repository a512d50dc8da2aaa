/*
 * The ad model: one ad of the SY exchange's reply, built from its JSON object, together with the
 * request data the loader copies onto it, the once-only flags of each reported stage and the
 * timings. Every part of the SDK (loaders, bidding, views, trackers) reads this one class.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import org.json.JSONArray
import org.json.JSONObject

class AdItem() {
    // ids and request data
    var requestId: String = ""
    var crequestId: String = ""
    var mediaRequestId: String = ""
    var adId: String = ""
    var slotId: String = ""
    var loadId: String = ""
    var requestTag: String = ""
    var source: Int = 0
    var deviceId: String = ""
    var adConfig: AdCodeConfig? = null
    var params: SYAdLoadParams? = null
    var reqCountOfDay: Int = 0
    var rawJson: String = ""

    // what the ad is
    var adType: Int = 0
    var interactionType: Int = 0
    var template: Int = 0
    var ecpm: Int = 0
    var price: Int = 0
    var secondPrice: String = ""
    var title: String = ""
    var desc: String = ""
    var detail: String = ""
    var adIcon: String = ""
    var buttonText: String = ""
    var landingUrl: String = ""
    var deepLink: String = ""
    var imageInfo: ImageInfo? = null
    var videoResource: VideoResource? = null
    var appInfo: AppInfo? = null
    var complianceInfo: ComplianceInfo? = null
    var trackUrls: TrackUrls? = null
    var extras: Map<String, String>? = null
    var config: JSONObject? = null
    var remoteFlag: Int = 0
    var clickType: Int = 1
    var fullClick: Boolean = false
    var actionType: Int = 0
    var isBlockClick: Boolean = false
    var isDdp: Boolean = false
    var shake: JSONObject? = null

    // once-only flags and state
    var callbackSent = false
    var destroyed = false
    var callWhenDestroyed = false
    var bidClosed = false
    var lossSent = false
    var winSent = false
    var reusable: Boolean? = null
    var isLoadReported = false
    var isLoadStartReported = false
    var isShowReported = false
    var isClicked = false
    var isDownloadStarted = false
    var isDownloadFinished = false
    var isInstallStarted = false
    var isInstalled = false
    var isCalledMedia = false
    var isTouchClick = false

    var dialogShown = false
    var feedbackSubmitted = false

    // times (ms)
    var expireTime = 0L
    var reuseValidUntil = 0L
    var receiveTime = 0L
    var realCost = 0L
    var netCost = 0L
    var respCost = 0L
    var loadTime = 0L
    var showTime = 0L
    val createTime = System.currentTimeMillis()

    constructor(json: JSONObject) : this() {
        fill(json)
    }

    /** Takes the ad's fields from its JSON object (the JSON reply's entry, or a protobuf ad's payload). */
    fun fill(json: JSONObject) {
        requestId = json.optString("requestId")
        crequestId = json.optString("crequestId")
        adId = json.optString("adId")
        slotId = json.optString("slotId")
        adType = json.optInt("adType")
        interactionType = json.optInt("interactionType")
        template = json.optInt("template")
        ecpm = json.optInt("ecpm")
        price = json.optInt("price", ecpm)
        title = json.optString("title")
        desc = json.optString("desc")
        detail = json.optString("detail")
        adIcon = json.optString("icon")
        buttonText = json.optString("buttonText")
        landingUrl = json.optString("landingUrl")
        deepLink = json.optString("deepLink")
        remoteFlag = json.optInt("remoteOpen")
        clickType = json.optInt("clickType", 1)
        fullClick = json.optBoolean("fullClick")
        actionType = json.optInt("actionType")
        isBlockClick = json.optBoolean("blockClick")
        isDdp = json.optBoolean("ddp")
        config = json.optJSONObject("config")
        shake = json.optJSONObject("shake")
        json.optJSONArray("images")?.let { imageInfo = ImageInfo(it, json.optInt("templateType")) }
        json.optJSONObject("video")?.let { videoResource = VideoResource(it.optString("url"), it.optInt("duration")) }
        json.optJSONObject("app")?.let { appInfo = AppInfo(it) }
        json.optJSONObject("compliance")?.let { complianceInfo = ComplianceInfo(it) }
        json.optJSONObject("trackUrls")?.let { trackUrls = TrackUrls(it) }
        json.optJSONObject("headers")?.let { h -> extras = h.keys().asSequence().associateWith { h.optString(it) } }
    }

    fun adCodeId(): String = adConfig?.adCodeId ?: ""

    /** The reuse filter's key: the same creative of the same ad code. */
    fun sourceKey(): String = adCodeId() + "_" + adId

    fun linkUrl(): String = if (deepLink.isNotEmpty()) deepLink else landingUrl

    fun deepLinkUrl(): String = deepLink

    /** A config value of the ad as text, or the default when the ad has none. */
    fun getConfigValue(key: String, default: String): String {
        val value = config?.opt(key) ?: return default
        return value.toString()
    }

    /** False once the ad was destroyed, unless it had been shown by then (its callbacks still matter). */
    fun checkCallWhenDestroyed(): Boolean = !destroyed || isShowReported

    fun clickType(): Int = clickType
    fun fullClick(): Boolean = fullClick
    fun sensitivity(): Int = shake?.optInt("sensitivity") ?: 0
    fun mode(): Int = shake?.optInt("mode") ?: 0
    fun hitCount(): Int = shake?.optInt("hitCount") ?: 0
    fun shakeV(): Int = shake?.optInt("shakeV") ?: 0
    fun shakeTime(): Int = shake?.optInt("shakeTime") ?: 0

    fun images(): List<ImageInfo.Image> = imageInfo?.images ?: emptyList()
    fun imageUrl(): String? = images().firstOrNull()?.url
    val videoUrl: String? get() = videoResource?.url
    val isVideoAd: Boolean get() = !videoUrl.isNullOrEmpty()
    val isDownloadApp: Boolean get() = interactionType == 2
    fun isSpecialTemplate(): Boolean = imageInfo?.templateType == 99
    fun summary(): String = desc

    /** Exposure rule: how long (ms) and how much (0..1) of the view must be visible to count as shown. */
    fun getExposureDuration(default: Int): Int = getConfigValue("exposure_duration", default.toString()).toIntOrNull() ?: default
    fun getExposureRatio(default: Float): Float = getConfigValue("exposure_ratio", default.toString()).toFloatOrNull() ?: default
    fun getExposureExtras(): Map<String, String>? = extras

    /** Whether a touch anywhere on the view is the click, and whether it may pass through to the host. */
    fun isTouchEnabled(): Boolean = getConfigValue("touch_click", "false").toBoolean()
    fun allowTouchClick(): Boolean = getConfigValue("allow_touch_click", "false").toBoolean()

    fun getSlideMinDistance(): Int = getConfigValue("slide_min_distance", "0").toIntOrNull() ?: 0
    fun shakeNeedVibrator(): Boolean = shake?.optBoolean("vibrate") ?: false
    fun interactionData(): JSONObject? = shake
    fun isCompliance(): Boolean = complianceInfo != null

    /** What the feedback dialog is told: this ad's ids, and the ad as text. */
    fun feedbackExtras(): String = "adId=$adId&slotId=$slotId"
    val feedbackPayload: String get() = rawJson

    /** The APK download of an app-download ad, keyed by its URL. */
    val downloadInfo: DownloadInfo?
        get() = if (isDownloadApp && landingUrl.isNotEmpty()) DownloadInfo(AdEncryptionUtils.md5Encode(landingUrl), landingUrl) else null

    class DownloadInfo(val key: String, val url: String)

    /** The event fields every report of this ad starts from. */
    fun eventParams(): EventParams = EventParams().also {
        it.requestId = requestId
        it.crequestId = crequestId
        it.adId = adId
        it.slotId = slotId
        it.adCodeId = adCodeId()
        it.ecpm = ecpm
        it.bidType = adConfig?.bidType ?: -1
        it.adNetwork = adConfig?.adn
        it.mdRequestId = mediaRequestId
    }

    class ImageInfo(array: JSONArray, val templateType: Int) {
        val images: List<Image> = (0 until array.length()).mapNotNull { i ->
            array.optJSONObject(i)?.let { Image(it.optString("url"), it.optInt("width"), it.optInt("height")) }
        }

        class Image(val url: String, val width: Int, val height: Int)
    }

    class VideoResource(val url: String, val duration: Int)

    class AppInfo(json: JSONObject) {
        val packageName: String = json.optString("packageName")
        val bundleId: String = packageName
        val appName: String = json.optString("appName")
    }

    class ComplianceInfo(json: JSONObject) {
        val appName: String = json.optString("appName")
        val packageName: String = json.optString("packageName")
        val appVersion: String = json.optString("appVersion")
        val descUrl: String = json.optString("descUrl")
        val privacyUrl: String = json.optString("privacyUrl")
        val permissionUrl: String = json.optString("permissionUrl")
        val developer: String = json.optString("developer")
        val appFiling: String = json.optString("appFiling")
    }

    class TrackUrls(json: JSONObject) {
        val show: List<String> = list(json, "show")
        val click: List<String> = list(json, "click")
        val downloadStart: List<String> = list(json, "downloadStart")
        val downloadFinish: List<String> = list(json, "downloadFinish")
        val installStart: List<String> = list(json, "installStart")
        val installed: List<String> = list(json, "installed")
        val winUrls: List<String>? = list(json, "win")
        val lossUrls: List<String>? = list(json, "loss")

        private fun list(json: JSONObject, key: String): List<String> {
            val array = json.optJSONArray(key) ?: return emptyList()
            return (0 until array.length()).map { array.optString(it) }
        }
    }
}
