/*
 * Wraps one AdItem (source) as a client-bidding ad. Most lasting state lives on that AdItem: the
 * destroyed, callback, win/loss-sent and reuse flags. This object keeps only the one-shot flags,
 * the extras map and the use-result listener. A win or loss notice first fires the listener, and
 * only for reusable ads. It then sends each tracking URL with its macros filled in and reports an
 * event, at most once per AdItem. The media callbacks report events built from the AdItem's params
 * plus the caller's extras. isValid combines the expireTime deadline with an optional use-once
 * rule keyed on resultUsed.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils

import com.elvazo.ltadsdk.api.AdBidLossInfo
import com.elvazo.ltadsdk.api.AdBidWinInfo
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYAdCallable
import com.elvazo.ltadsdk.api.internal.AdCodeConfig

abstract class AbstractBiddingAd(var source: AdItem) :
    ClientBiddingAd,
    SYAdCallable, BiddingResultAd {

    /**
     * One-shot "result used" flag, set only through tryMarkResultUsed. When the SDK's use-once
     * mode is on, isValid turns false once it is set.
     */
    var resultUsed: Boolean = false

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
            extras["requestId"] = source.requestId
            extras["crequestId"] = source.crequestId
            extras["fullclick"] = source.fullClick()
            extras["adid"] = source.adId
        }
    }

    override fun markCallbackSent() {
        source.callbackSent = true
    }

    override fun isCacheValid(): Boolean {
        // A reuseValidUntil of zero or less means no cache window. The end is inclusive: with
        // reuseValidUntil=1000, a current time of 1000 is still valid.
        return source.reuseValidUntil > 0 && System.currentTimeMillis() <= source.reuseValidUntil
    }

    override fun isReusable(): Boolean {
        return try {
            // Computed lazily and cached on the AdItem. Only the exact config string "true" for
            // "ad_reuse" counts. If the lookup throws, reusable stays null and the result is
            // false, so the next call tries again.
            if (source.reusable == null) {
                source.reusable = TextUtils.equals(
                    source.getConfigValue("ad_reuse", "false"), "true"
                )
            }
            source.reusable == true
        } catch (e: Throwable) {
            false
        }
    }

    override fun destroy() {
        try {
            source.destroyed = true
            // Records the liveness check as it stands at destroy time. The log line below runs the
            // check again.
            source.callWhenDestroyed = source.checkCallWhenDestroyed()
            SdkLogger.debug("call destroy adCodeId=" + source.adCodeId() + ", callwhendty=" + source.checkCallWhenDestroyed())
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * Returns true only on the first call, and only while the bid is not closed. A closed bid
     * returns false without setting lossReported.
     */
    fun tryMarkBidLost(): Boolean {
        if (source.bidClosed) return false
        if (lossReported) return false
        lossReported = true
        return true
    }

    /**
     * 控制仅仅有效一次调用
     */
    fun tryMarkResultUsed(): Boolean {
        if (resultUsed) return false
        resultUsed = true
        return true
    }

    fun isAdAliveSafe(): Boolean = try {
        // Returns whatever the AdItem's own liveness check gives.
        source.checkCallWhenDestroyed()
    } catch (e: Throwable) {
        SdkLogger.logException(e)
        // 如果抛异常了，那就假设活着
        true
    }

    override fun getAdCodeId(): String {
        return source.adCodeId()
    }

    override fun getEcpm(): Int {
        return source.ecpm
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
                SdkHolder.isReady()
            } catch (e: Throwable) {
                SdkLogger.logException(e)
                false
            }
        }

    override fun isValid(): Boolean {
        // 本条广告允许展示的最终时间
        if (source.expireTime > 0 && System.currentTimeMillis() > source.expireTime) return false
        // With use-once on and resultUsed already true, this returns false. With use-once off, resultUsed
        // is ignored. This method has no try block, so a failure in SdkHolder reaches the caller.
        return !SdkHolder.isUseOnceEnabled() || !resultUsed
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
            if (!source.lossSent) {
                val lossReplacer = MacroReplacer.Macro()
                lossReplacer.lossType = info.type
                lossReplacer.lossPrice = info.price
                lossReplacer.eventTime = System.currentTimeMillis().toString()
                val trackUrls = source.trackUrls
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
                        request.reportType = 2
                        request.slotId = source.slotId
                        request.adCodeId = source.adCodeId()
                        request.adId = source.adId
                        request.requestId = source.requestId
                        source.extras?.let { request.addHeaders(it) }
                        request.send(NoOpBooleanCallback)
                    }
                }

                source.lossSent = true
                val params = source.eventParams()
                // The bid_fail event carries the winning side's price and adn name from the loss
                // info.
                params.putExtra("type", info.type)
                params.putExtra("winprice", info.price)
                params.putExtra("winadn", info.adnName)
                EventReporter.instance.report("sdk_ad_bid_fail", params)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun notifyBidWin(info: AdBidWinInfo) {
        processAdUseResult(true, "bidsuc")
        // Stored before sendBidWin so the sdk_ad_bid_suc event can include it as secprice.
        source.secondPrice = info.getSecondPrice()
        sendBidWin()
    }

    private fun sendBidWin() {
        try {
            if (!source.winSent) {
                val winReplacer = MacroReplacer.Macro()
                // The win price substituted is this ad's own ecpm, not a price from the win info.
                winReplacer.winPrice = source.ecpm.toString()
                winReplacer.eventTime = System.currentTimeMillis().toString()
                val trackUrls = source.trackUrls
                if (trackUrls?.winUrls != null) {
                    for (url in trackUrls.winUrls!!) {
                        val eventURL = MacroReplacer.replaceSlotMacros(winReplacer, url)
                        val request: TrackUrlRequest = TrackUrlRequest(
                            eventURL
                        )
                        request.reportType = 3
                        request.slotId = source.slotId
                        request.adCodeId = source.adCodeId()
                        request.adId = source.adId
                        request.requestId = source.requestId
                        source.extras?.let { request.addHeaders(it) }
                        request.send(NoOpBooleanCallback)
                    }
                }

                val params = source.eventParams()
                params.putExtra("secprice", source.secondPrice)
                EventReporter.instance.report("sdk_ad_bid_suc", params)
                // Set last, so a throw anywhere above leaves winSent false and a later
                // notifyBidWin sends again.
                source.winSent = true
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onMediaLoadAd(extras: Map<String, Any>?) {
        try {
            val params = source.eventParams()
            params.putExtra("adtype", source.adType)
            params.putExtra("destroy", source.destroyed)
            // Caller extras are put after adtype and destroy, so each key from the caller is
            // written after the base fields.
            extras?.let { ext ->
                for (entry in ext.entries) {
                    params.putExtra(entry.key, entry.value)
                }
            }
            EventReporter.instance.report("sdk_media_ad_load", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onMediaReceiveAd(extras: Map<String, Any>?) {
        try {
            val params = source.eventParams()
            params.putExtra("adtype", source.adType)
            params.putExtra("destroy", source.destroyed)

            extras?.let { ext ->
                val aggrequesttime = extras["aggrequesttime"] as Long? ?: 0L
                val aggreceivertime = extras["aggreceivertime"] as Long? ?: 0L
                val agginitsuctime = extras["agginitsuctime"] as Long? ?: 0L

                // Example: aggrequesttime=100 and aggreceivertime=350 give cost=250. initcost
                // likewise measures from the request time to init success.
                params.cost = aggreceivertime - aggrequesttime
                // reccost is measured from the AdItem's own receiveTime, not from the aggregator's
                // request timestamp.
                params.putExtra("reccost", aggreceivertime - source.receiveTime)
                params.putExtra("initcost", agginitsuctime - aggrequesttime)
                params.putExtra("respcost", source.respCost)
                params.putExtra("resprealcost", source.realCost)
                params.putExtra("netcost", source.netCost)


                for (entry in ext.entries) {
                    params.putExtra(entry.key, entry.value)
                }
            }
            EventReporter.instance.report("sdk_media_ad_rec", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onMediaReceiveAdClick(extras: Map<String, Any>?) {
        try {
            val params = source.eventParams()
            params.putExtra("adtype", source.adType)
            params.putExtra("destroy", source.destroyed)
            extras?.let { ext ->
                for (entry in ext.entries) {
                    params.putExtra(entry.key, entry.value)
                }
            }
            EventReporter.instance.report("sdk_media_ad_click_rec", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onMediaReceiveAdShow(extras: Map<String, Any>?) {
        try {
            val params = source.eventParams()
            params.putExtra("adtype", source.adType)
            params.putExtra("destroy", source.destroyed)
            extras?.let { ext ->
                for (entry in ext.entries) {
                    params.putExtra(entry.key, entry.value)
                }
            }
            EventReporter.instance.report("sdk_media_ad_show_rec", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun isCallbackSent(): Boolean {
        return source.callbackSent
    }

    /** A reusable ad that is neither destroyed nor expired can go back to the cache. */
    override fun isUsable(): Boolean =
        isReusable() && !source.destroyed && (source.expireTime <= 0 || System.currentTimeMillis() <= source.expireTime)

    /** Makes a returned ad showable again: clears its one-shot "result used" flag. */
    override fun restore() {
        resultUsed = false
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
