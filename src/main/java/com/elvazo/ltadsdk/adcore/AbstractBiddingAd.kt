/*
 * Wraps one AdItem (source2) as a client-bidding ad. Most lasting state lives on that AdItem: the
 * destroyed, callback, win/loss-sent and reuse flags. This object keeps only the one-shot flags,
 * the extras map and the use-result listener. A win or loss notice first fires the listener, and
 * only for reusable ads. It then sends each tracking URL with its macros filled in and reports an
 * event, at most once per AdItem. The media callbacks report events built from the AdItem's params
 * plus the caller's extras. isValid combines the validUntil deadline with an optional use-once
 * rule keyed on source.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils

import com.elvazo.ltadsdk.api.AdBidLossInfo
import com.elvazo.ltadsdk.api.AdBidWinInfo
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYAdCallable
import com.elvazo.ltadsdk.api.internal.AdCodeConfig

abstract class AbstractBiddingAd(var source2: AdItem) :
    ClientBiddingAd,
    SYAdCallable, BiddingResultAd {

    /**
     * One-shot "result used" flag, set only through tryMarkResultUsed. When the SDK's use-once
     * mode is on, isValid turns false once it is set.
     */
    var source: Boolean = false

    /**
     * Set only by tryMarkBidLost, so that method returns true at most once per instance.
     */
    var lossReported = false

    /**
     * Fired at most once by processAdUseResult, which clears it afterwards.
     */
    var resultCallback: BiddingResultAd.UseResultListener? = null

    /**
     * getExt returns this same map, so callers see and mutate this instance. LinkedHashMap keeps
     * keys in insertion order.
     */
    var extras: MutableMap<String, Any?> = LinkedHashMap()

    /**
     * A null config leaves extras unchanged. Calling again overwrites the same seven keys, which
     * mix config values with the AdItem's ids.
     */
    fun addConfigToExt(conf: AdCodeConfig?) {
        if (conf != null) {
            extras["slotId"] = conf.slotId
            extras["adn"] = conf.adn
            extras["bidType"] = conf.bidType
            extras["requestId"] = source2.requestId
            extras["crequestId"] = source2.crequestId
            extras["fullclick"] = source2.fullClick()
            extras["adid"] = source2.adId
        }
    }

    override fun markCallbackSent() {
        source2.callbackSent = true
    }

    override fun isCacheValid(): Boolean {
        // A cacheUntil of zero or less means no cache window. The end is inclusive: with
        // cacheUntil=1000, a current time of 1000 is still valid.
        return source2.cacheUntil > 0 && System.currentTimeMillis() <= source2.cacheUntil
    }

    override fun isReusable(): Boolean {
        return try {
            // Computed lazily and cached on the AdItem. Only the exact config string "true" for
            // "ad_reuse" counts. If the lookup throws, reusable stays null and the result is
            // false, so the next call tries again.
            if (source2.reusable == null) {
                source2.reusable = TextUtils.equals(
                    source2.getConfigValue("ad_reuse", "false"), "true"
                )
            }
            source2.reusable == true
        } catch (e: Throwable) {
            false
        }
    }

    override fun destroy() {
        try {
            source2.destroyed = true
            // Records the liveness check as it stands at destroy time. The log line below runs the
            // check again.
            source2.callWhenDestroyed = source2.checkCallWhenDestroyed()
            SdkLogger.debug("call destroy adCodeId=" + source2.adCodeId() + ", callwhendty=" + source2.checkCallWhenDestroyed())
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * Returns true only on the first call, and only while the bid is not closed. A closed bid
     * returns false without setting lossReported.
     */
    fun tryMarkBidLost(): Boolean {
        if (source2.bidClosed) return false
        if (lossReported) return false
        lossReported = true
        return true
    }

    /**
     * 控制仅仅有效一次调用
     */
    fun tryMarkResultUsed(): Boolean {
        if (source) return false
        source = true
        return true
    }

    fun isAdAliveSafe(): Boolean = try {
        // Returns whatever the AdItem's own liveness check gives.
        source2.checkCallWhenDestroyed()
    } catch (e: Throwable) {
        SdkLogger.logException(e)
        // 如果抛异常了，那就假设活着
        true
    }

    override fun getAdCodeId(): String {
        return source2.adCodeId()
    }

    override fun getEcpm(): Int {
        return source2.ecpm
    }

    override fun getExt(): MutableMap<String, Any?> {
        return extras
    }

    /**
     * Reports false, rather than throwing, when SdkHolder or its readiness check fails.
     */
    val isSdkReady: Boolean
        get() {
            return try {
                SdkHolder.get().isReady()
            } catch (e: Throwable) {
                SdkLogger.logException(e)
                false
            }
        }

    override fun isValid(): Boolean {
        // 本条广告允许展示的最终时间
        if (source2.validUntil > 0 && System.currentTimeMillis() > source2.validUntil) return false
        // With use-once on and source already true, this returns false. With use-once off, source
        // is ignored. This method has no try block, so a failure in SdkHolder reaches the caller.
        return !SdkHolder.get().isUseOnceEnabled() || !source
    }

    override fun notifyBidLoss(info: AdBidLossInfo) {
        // The listener is told the ad was not used before any loss tracking is sent. notifyBidWin
        // does the same with true.
        processAdUseResult(false, "bidlos")
        sendBidLoss(info)
    }

    private fun sendBidLoss(info: AdBidLossInfo) {
        try {
            // lossSent is set only after every loss URL has been handed to send, so an exception
            // inside the loop leaves it false.
            if (!source2.lossSent) {
                val lossReplacer = MacroReplacer.Macro()
                lossReplacer.lossType = info.type
                lossReplacer.lossPrice = info.price
                lossReplacer.setEventTime(System.currentTimeMillis().toString())
                val trackUrls = source2.trackUrls
                if (trackUrls?.lossUrls != null) {
                    for (url in trackUrls.lossUrls!!) {
                        // Each macro is replaced wherever it occurs: the loss price, the loss type
                        // as a string, and the current time in milliseconds.
                        val macros = listOf(
                            "__X_WP__" to lossReplacer.lossPrice,
                            "__X_LR__" to lossReplacer.lossType.toString(),
                            "__AEVENTTIME__" to lossReplacer.eventTime
                        )
                        // A null URL becomes an empty string. It skips macro replacement but is
                        // still turned into a request.
                        var eventURL: String = url ?: ""
                        if (eventURL.isNotEmpty()) {
                            for ((macro, value) in macros) {
                                eventURL = eventURL.replace(macro, value)
                            }
                        }
                        val request: TrackUrlRequest = TrackUrlRequest(
                            eventURL
                        )
                        // Loss tracking requests use type 2; win requests below use type 3.
                        request.type = 2
                        request.setSlotId(source2.slotId())
                        request.setAdCodeId(source2.adCodeId())
                        request.setAdId(source2.adId)
                        request.setRequestId(source2.requestId)
                        source2.extraParams()?.let { request.putParams(it) }
                        request.send(LossTrackCallback)
                    }
                }

                source2.lossSent = true
                val params = source2.newParams()
                // The bid_fail event carries the winning side's price and adn name from the loss
                // info.
                params.type = info.type
                params.put("winprice", info.price)
                params.put("winadn", info.adnName)
                EventReporter.get().report("sdk_ad_bid_fail", params)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun notifyBidWin(info: AdBidWinInfo) {
        processAdUseResult(true, "bidsuc")
        // Stored before sendBidWin so the sdk_ad_bid_suc event can include it as secprice.
        source2.secondPrice = info.getSecondPrice()
        sendBidWin()
    }

    private fun sendBidWin() {
        try {
            if (!source2.winSent) {
                val winReplacer = MacroReplacer.Macro()
                // The win price substituted is this ad's own ecpm, not a price from the win info.
                winReplacer.winPrice = source2.ecpm.toString()
                winReplacer.setEventTime(System.currentTimeMillis().toString())
                val trackUrls = source2.trackUrls
                if (trackUrls?.winUrls != null) {
                    for (url in trackUrls.winUrls!!) {
                        val eventURL = MacroReplacer.replaceSlotMacros(winReplacer, url)
                        val request: TrackUrlRequest = TrackUrlRequest(
                            eventURL
                        )
                        request.type = 3
                        request.setSlotId(source2.slotId())
                        request.setAdCodeId(source2.adCodeId())
                        request.setAdId(source2.adId)
                        request.setRequestId(source2.requestId)
                        source2.extraParams()?.let { request.putParams(it) }
                        request.send(WinTrackCallback)
                    }
                }

                val params = source2.newParams()
                params.put("secprice", source2.secondPrice)
                EventReporter.get().report("sdk_ad_bid_suc", params)
                // Set last, so a throw anywhere above leaves winSent false and a later
                // notifyBidWin sends again.
                source2.winSent = true
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onMediaLoadAd(extras: Map<String, Any>?) {
        try {
            val params = source2.newParams()
            params.put("adtype", source2.adType())
            params.put("destroy", source2.destroyed)
            // Caller extras are put after adtype and destroy, so each key from the caller is
            // written after the base fields.
            extras?.let { ext ->
                for (entry in ext.entries) {
                    params.put(entry.key, entry.value)
                }
            }
            EventReporter.get().report("sdk_media_ad_load", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onMediaReceiveAd(extras: Map<String, Any>?) {
        try {
            val params = source2.newParams()
            params.put("adtype", source2.adType())
            params.put("destroy", source2.destroyed)

            extras?.let { ext ->
                val aggrequesttime = extras["aggrequesttime"] as Long? ?: 0L
                val aggreceivertime = extras["aggreceivertime"] as Long? ?: 0L
                val agginitsuctime = extras["agginitsuctime"] as Long? ?: 0L

                // Example: aggrequesttime=100 and aggreceivertime=350 give cost=250. initcost
                // likewise measures from the request time to init success.
                params.cost = aggreceivertime - aggrequesttime
                // reccost is measured from the AdItem's own requestTime, not from the aggregator's
                // request timestamp.
                params.put("reccost", aggreceivertime - source2.requestTime)
                params.put("initcost", agginitsuctime - aggrequesttime)
                params.put("respcost", source2.respCost)
                params.put("resprealcost", source2.respRealCost)
                params.put("netcost", source2.netCost)


                for (entry in ext.entries) {
                    params.put(entry.key, entry.value)
                }
            }
            EventReporter.get().report("sdk_media_ad_rec", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onMediaReceiveAdClick(extras: Map<String, Any>?) {
        try {
            val params = source2.newParams()
            params.put("adtype", source2.adType())
            params.put("destroy", source2.destroyed)
            extras?.let { ext ->
                for (entry in ext.entries) {
                    params.put(entry.key, entry.value)
                }
            }
            EventReporter.get().report("sdk_media_ad_click_rec", params)
        } catch (e: Throwable) {
        }
    }

    override fun onMediaReceiveAdShow(extras: Map<String, Any>?) {
        try {
            val params = source2.newParams()
            params.put("adtype", source2.adType())
            params.put("destroy", source2.destroyed)
            extras?.let { ext ->
                for (entry in ext.entries) {
                    params.put(entry.key, entry.value)
                }
            }
            EventReporter.get().report("sdk_media_ad_show_rec", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun isCallbackSent(): Boolean {
        return source2.callbackSent
    }

    override fun setUseResultListener(listener: BiddingResultAd.UseResultListener?) {
        this.resultCallback = listener
    }

    /**
     * Does nothing unless the ad is reusable. Clearing the listener after one call means a later
     * win or loss notice cannot fire it again.
     */
    fun processAdUseResult(success: Boolean, from: String?) {
        try {
            if (!isReusable()) return
            if (SdkLogger.enabled) SdkLogger.debug("processAdUseResult used=$success, from=$from")
            resultCallback?.onUseResult(success)
            resultCallback = null
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
