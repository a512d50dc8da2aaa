/*
 * Reports the stages of one ad's life to the analytics reporter: load, load start, server
 * response, show, click, app download and install, and shake detection. Each method builds an
 * event from item.eventParams(), adds extras for that stage, and sends it to EventReporter under
 * an "sdk_ad_*" name. Show, click and download/install stages also ping the ad's tracking URLs
 * through TrackUrlRequest after MacroReplacer fills in their macros. The AdItem is the shared
 * state: its flags make most stages report only once, and its loadTime links reportAdLoad to the
 * cost in reportShow. Every method catches Throwable and logs it, so a reporting failure never
 * reaches the caller.
 */
package com.elvazo.ltadsdk.adcore

import android.os.SystemClock
import android.text.TextUtils
import kotlin.math.abs

object AdEventTracker {

    fun reportAdLoad(item: AdItem?) {
        item ?: return
        try {
            // The flag is checked and set before anything is sent, so a second call returns here
            // even if the first one threw partway through.
            if (item.isLoadReported) return
            item.isLoadReported = true
            // An existing loadTime is kept and only zero is replaced; reportShow subtracts this
            // wall-clock value to compute the show cost.
            if (item.loadTime == 0L) {
                item.loadTime = System.currentTimeMillis()
            }
            item.eventParams().apply {
                putExtra("destroy", item.destroyed)
            }.also {
                EventReporter.instance.report("sdk_ad_load", it)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * A null item or an item already reported returns early; cbEmpty and viewEmpty are passed on
     * unchanged as extras.
     */
    fun reportLoadStart(item: AdItem?, cbEmpty: Boolean, viewEmpty: Boolean = false, restParamObj: Map<*, *>? = null) {
        try {
            if (item == null || item.isLoadStartReported) return
            item.isLoadStartReported = true
            item.eventParams().apply {
                putExtra("cbempty", cbEmpty)
                putExtra("viewempty", viewEmpty)
            }.also {
                EventReporter.instance.report("sdk_ad_load_start", it)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * There is no once-only flag here, so each call sends another "sdk_ad_resp_suc" event; reqCost
     * becomes the event cost and restCost goes into the "pcost" extra.
     */
    fun reportResponseSuccess(item: AdItem?, reqCost: Long, restCost: Long) {
        item ?: return
        try {
            item.eventParams().apply {
                cost = reqCost
                putExtra("realcost", item.realCost)
                putExtra("netcost", item.netCost)
                putExtra("respcost", item.respCost)
                putExtra("pcost", restCost)
                clickType = item.clickType()
                fullClick = item.fullClick()
                blockClick = item.isBlockClick
                putExtra("actiontype", item.actionType)
                putExtra("ddp", item.isDdp)
                putExtra("sensitivity", item.sensitivity())
                putExtra("mode", item.mode())
                putExtra("hitcount", item.hitCount())
                putExtra("shakev", item.shakeV())
                putExtra("imgurl", item.imageUrl() ?: "")
                // The video URL is read in its own try so that a failure there still sends the
                // event, with an empty "videourl".
                var videoUrl: String? = null
                try {
                    videoUrl = item.videoResource?.url
                } catch (e: Exception) {
                    SdkLogger.logException(e)
                }
                putExtra("videourl", videoUrl ?: "")
            }.also {
                EventReporter.instance.report("sdk_ad_resp_suc", it)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    fun reportShow(item: AdItem?, render: Boolean) {
        item ?: return
        try {
            if (item.isShowReported) return
            // showTime uses elapsedRealtime, a clock since boot, while the cost below uses
            // currentTimeMillis against loadTime; the two clocks are never subtracted from each
            // other.
            val showStartTime = SystemClock.elapsedRealtime()
            item.showTime = showStartTime
            item.isShowReported = true
            val trackUrls = item.trackUrls
            // With no tracking URLs or no show list, no pings are sent but the show event below is
            // still reported.
            if (trackUrls?.show != null) {
                for (showUrl in trackUrls.show) {
                    // A new Macro is built for each URL, so each ping gets its own eventTime.
                    val macro = MacroReplacer.Macro()
                    macro.winPrice = item.price.toString()
                    macro.calledMedia = if (item.isCalledMedia) "1" else "0"
                    macro.destroy = if (item.destroyed) "1" else "0"
                    macro.eventTime = System.currentTimeMillis().toString()
                    // Show pings use replaceSlotMacros with reportType 4, while click pings use
                    // replaceAllMacros with reportType 1.
                    TrackUrlRequest(MacroReplacer.replaceSlotMacros(macro, showUrl)).apply {
                        reportType = 4
                        slotId = item.slotId
                        adCodeId = item.adCodeId()
                        adId = item.adId
                        requestId = item.requestId
                        // The item's extras, when present, are sent as HTTP headers on the ping.
                        item.extras?.let { extras -> addHeaders(extras) }
                    }.send { }
                }
            }

            item.eventParams().also {
                // For example, loadTime 1000 and a current time of 1750 give cost 750 ms; when
                // loadTime is still 0 the cost from eventParams is left as it is.
                if (item.loadTime != 0L) {
                    it.cost = System.currentTimeMillis() - item.loadTime
                }
                it.clickType = item.clickType()
                it.putExtra("repair", render)
                it.putExtra("destroy", item.destroyed)
                it.putExtra("calledmedia", item.isCalledMedia)
                val appInfo = item.appInfo
                // A missing appInfo gives an empty bundleId rather than null.
                it.bundleId = if (appInfo != null) appInfo.bundleId else ""
                EventReporter.instance.report("sdk_ad_show", it)
                // The show is recorded for the slot only after the event has been handed to the
                // reporter; an exception earlier skips the recording.
                ShowRecorder.instance.record(SdkContext.appContext(), item.slotId)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    fun reportClick(item: AdItem?, clickInfo: ClickInfo, clickType: Int) {
        item ?: return
        try {
            // Setting isClicked first means a second click path on the same item, such as a touch
            // followed by a shake, returns without reporting.
            if (item.isClicked) return
            item.isClicked = true
            // useDp decides whether coordinates pass through ScreenUtils.toDp before they are put
            // into the macros.
            val usedp = SdkHolder.useDp
            SdkLogger.debug("click clickInfo=$clickInfo, usedp=$usedp")
            val macro = MacroReplacer.Macro().apply {
                // If the conversion throws, the macro gets "-999", so it always has a value.
                adWidth = try {
                    if (usedp) ScreenUtils.toDp(clickInfo.width.toFloat()) else clickInfo.width.toFloat()
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                    -999
                }.toString()
                adHeight = try {
                    if (usedp) ScreenUtils.toDp(clickInfo.height.toFloat()) else clickInfo.height.toFloat()
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                    -999
                }.toString()
                // Click types map down by one, for example 1 gives "0" and 3 gives "2"; any value
                // outside 1 to 3 gives "3".
                actionType = when (clickType) {
                    1 -> "0"
                    2 -> "1"
                    3 -> "2"
                    else -> "3"
                }
                when (clickType) {
                    // Type 1 uses the same scaled point for both down and up, and the ClickInfo
                    // timestamp for both clickTime and eventTime.
                    1 -> {
                        downX = clickInfo.scaledX(usedp).toString()
                        downY = clickInfo.scaledY(usedp).toString()
                        upX = clickInfo.scaledX(usedp).toString()
                        upY = clickInfo.scaledY(usedp).toString()
                        clickTime = clickInfo.timestamp.toString()
                        eventTime = clickInfo.timestamp.toString()
                    }
                    // A shake has no touch point, so all four coordinates are "-999".
                    3 -> { //shake
                        downX = "-999"
                        downY = "-999"
                        upX = "-999"
                        upY = "-999"
                        // Only the exact string "true" in the item's "rep_shake_macro" config
                        // turns this on; an exception while reading it counts as false.
                        val replaceShakeMacro = try {
                            TextUtils.equals(item.getConfigValue("rep_shake_macro", "false"), "true")
                        } catch (e: Throwable) {
                            false
                        }
                        if (replaceShakeMacro) {
                            replaceAcc = true
                            // The acceleration triple fills the max X, Y and Z macros in that
                            // order, and only when replaceAcc is set.
                            val triple = clickInfo.accelerations()
                            maxAccX = triple.first
                            maxAccY = triple.second
                            maxAccZ = triple.third
                        }
                        eventTime = System.currentTimeMillis().toString()
                    }
                    else -> {
                        // For other types the down values come from accX and accY, made absolute,
                        // optionally converted to dp and truncated to Int, while the up values
                        // come from the scaled point.
                        downX = try {
                            (if (usedp) ScreenUtils.toDp(abs(clickInfo.accX)) else abs(clickInfo.accX)).toInt()
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                            -999
                        }.toString()
                        downY = try {
                            (if (usedp) ScreenUtils.toDp(abs(clickInfo.accY)) else abs(clickInfo.accY)).toInt()
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                            -999
                        }.toString()
                        upX = clickInfo.scaledX(usedp).toString()
                        upY = clickInfo.scaledY(usedp).toString()
                        eventTime = System.currentTimeMillis().toString()
                    }
                }
                calledMedia = if (item.isCalledMedia) "1" else "0"
                destroy = if (item.destroyed) "1" else "0"
            }
            SdkLogger.debug("click macro=$macro")
            // A null tracking list or null click list sends no pings, but the click event below is
            // still reported.
            val clickUrls = item.trackUrls?.click
            clickUrls?.forEach { clickUrl ->
                TrackUrlRequest(MacroReplacer.replaceAllMacros(macro, clickUrl)).apply {
                    reportType = 1
                    slotId = item.slotId
                    adCodeId = item.adCodeId()
                    adId = item.adId
                    requestId = item.requestId
                    item.extras?.let { addHeaders(it) }
                }.send { }
            }
            // 上报点击事件
            item.eventParams().also { params ->
                params.clickType = clickType
                params.fullClick = item.fullClick()
                params.blockClick = item.isBlockClick
                params.putExtra("actiontype", item.actionType)
                params.putExtra("ddp", item.isDdp)
                params.putExtra("sensitivity", item.sensitivity())
                params.putExtra("mode", item.mode())
                params.putExtra("hitcount", item.hitCount())
                params.putExtra("destroy", item.destroyed)
                params.putExtra("calledmedia", item.isCalledMedia)
                params.putExtra("touchclick", item.isTouchClick)
                params.putExtra("shakev", item.shakeV())
            }.also {
                EventReporter.instance.report("sdk_ad_click", it)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    fun reportDownloadStart(item: AdItem?) {
        item ?: return
        try {
            if (!item.isDownloadStarted) {
                val macro = MacroReplacer.Macro().apply {
                    eventTime = System.currentTimeMillis().toString()
                }
                item.trackUrls?.downloadStart?.forEach { url ->
                    TrackUrlRequest(replaceEventTimeMacro(macro, url)).apply {
                        reportType = 22
                        slotId = item.slotId
                        adCodeId = item.adCodeId()
                        adId = item.adId
                        requestId = item.requestId
                        item.extras?.let { addHeaders(it) }
                    }.send { }
                }
                // The analytics event is sent even when the item has no downloadStart URLs.
                item.eventParams().also {
                    EventReporter.instance.report("sdk_ad_dld_start", it)
                }
            }
            item.isDownloadStarted = true
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    fun reportDownloadFinish(item: AdItem?) {
        item ?: return
        try {
            // Same pattern as download start: pings with reportType 23, and the flag is set only
            // after they succeed.
            if (!item.isDownloadFinished) {
                val macro = MacroReplacer.Macro().apply {
                    eventTime = System.currentTimeMillis().toString()
                }
                item.trackUrls?.downloadFinish?.forEach { url ->
                    TrackUrlRequest(replaceEventTimeMacro(macro, url)).apply {
                        reportType = 23
                        slotId = item.slotId
                        adCodeId = item.adCodeId()
                        adId = item.adId
                        requestId = item.requestId
                        item.extras?.let { addHeaders(it) }
                    }.send { }
                }
                item.eventParams().also {
                    EventReporter.instance.report("sdk_ad_dld_finish", it)
                }
            }
            item.isDownloadFinished = true
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    fun reportInstallStart(item: AdItem?) {
        item ?: return
        try {
            // Same pattern with reportType 24 and the "sdk_ad_install_start" event.
            if (!item.isInstallStarted) {
                val macro = MacroReplacer.Macro().apply {
                    eventTime = System.currentTimeMillis().toString()
                }
                item.trackUrls?.installStart?.forEach { url ->
                    TrackUrlRequest(replaceEventTimeMacro(macro, url)).apply {
                        reportType = 24
                        slotId = item.slotId
                        adCodeId = item.adCodeId()
                        adId = item.adId
                        requestId = item.requestId
                        item.extras?.let { addHeaders(it) }
                    }.send { }
                }
                item.eventParams().also {
                    EventReporter.instance.report("sdk_ad_install_start", it)
                }
            }
            item.isInstallStarted = true
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    fun reportInstalled(item: AdItem?) {
        item ?: return
        try {
            // Same pattern with reportType 25 and the "sdk_ad_installed" event.
            if (!item.isInstalled) {
                val macro = MacroReplacer.Macro().apply {
                    eventTime = System.currentTimeMillis().toString()
                }
                item.trackUrls?.installed?.forEach { url ->
                    TrackUrlRequest(replaceEventTimeMacro(macro, url)).apply {
                        reportType = 25
                        slotId = item.slotId
                        adCodeId = item.adCodeId()
                        adId = item.adId
                        requestId = item.requestId
                        item.extras?.let { addHeaders(it) }
                    }.send { }
                }
                item.eventParams().also {
                    EventReporter.instance.report("sdk_ad_installed", it)
                }
            }
            item.isInstalled = true
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * No once-only flag here; with null params only the base event params are sent.
     */
    fun reportShakeInfo(item: AdItem?, params: Map<String, String>?) {
        item ?: return
        try {
            val shakeParams = item.eventParams()
            params?.run {
                // A missing or non-numeric "shake" value reports hit 0.
                val hit = get("shake")?.toIntOrNull() ?: 0
                shakeParams.putExtra("hit", hit)
                // Each raw value goes through ShakeParser.parse, and a null result becomes "" so
                // every threshold extra is always present.
                shakeParams.putExtra("orithresholdone", ShakeParser.parse(get("oriAccMax")) ?: "")
                shakeParams.putExtra("orithresholdtwo", ShakeParser.parse(get("oriAccSecond")) ?: "")
                shakeParams.putExtra("orithresholdthree", ShakeParser.parse(get("oriAccThird")) ?: "")
                shakeParams.putExtra("orifilterthresholdone", ShakeParser.parse(get("oriFilterAccMax")) ?: "")
                shakeParams.putExtra("orifilterthresholdtwo", ShakeParser.parse(get("oriFilterAccSecond")) ?: "")
                shakeParams.putExtra("orifilterthresholdthree", ShakeParser.parse(get("oriFilterAccThird")) ?: "")
                shakeParams.putExtra("threshold", ShakeParser.parse(get("maxDiffAcc")) ?: "")
            }
            EventReporter.instance.report("sdk_ad_shake_info", shakeParams)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    // Replaces only the event time macro; empty or null urls become "", errors keep the original url
    private fun replaceEventTimeMacro(macro: MacroReplacer.Macro, url: String?): String {
        return try {
            val macros = listOf("__AEVENTTIME__" to macro.eventTime)
            // For example, "t=__AEVENTTIME__" with eventTime "1700" gives "t=1700"; every
            // occurrence is replaced.
            url?.takeIf { it.isNotEmpty() }?.let { origin ->
                var result = origin
                for ((key, value) in macros) {
                    result = result.replace(key, value)
                }
                result
            } ?: ""
        } catch (e: Throwable) {
            url ?: ""
        }
    }
}
