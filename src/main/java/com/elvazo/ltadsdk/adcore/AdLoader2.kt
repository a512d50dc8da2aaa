/*
 * One client-bidding load of a slot: starts the SY exchange's loader for the slot's ad type as
 * one ADN, pools what comes back in the slot's BiddingAdCache, and once every ADN has answered
 * hands the best ad by eCPM (or the last error) to the callback, once.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.mediation.AdnBaseAdLoader
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class AdLoader2(val slot: AdSlot, val biddingCache: BiddingAdCache) {
    var adCallback: AdLoadCallback? = null
    var loadParams: SYAdLoadParams? = null
    var adType: Int = 0
    var context: Context? = null
    var slotName: String = ""
    val tag: String = "AdLoader2"
    var lastError: AdError? = null
    val loadCounter = AtomicInteger(0)
    private var expected = 0
    private val finished = AtomicBoolean(false)

    fun load() {
        val params = loadParams ?: return
        val config = AdCodeConfig(1, slot.slotId).apply { setSlotId(slot.slotId) }
        val loaders = listOfNotNull(adnLoader(config))
        expected = loaders.size
        if (loaders.isEmpty()) {
            lastError = AdError(AdError.ERROR_REQUEST_UNKNOWN)
            finishLoad(true)
            return
        }
        for (loader in loaders) loader.loadAd(params, AdnLoaderCallbackImpl(this))
    }

    private fun adnLoader(config: AdCodeConfig): AdnBaseAdLoader? = when (adType) {
        1 -> FeedExpressLoader2(config)
        2 -> SplashAdxLoader(config)
        3 -> AdxBannerLoader(config)
        4 -> InterstitialAdxLoader(config)
        5 -> RewardAdxLoader(config)
        6 -> NativeAdxLoader(config)
        else -> null
    }

    /** Ends the load when every ADN has answered, or at once when force is set. */
    fun finishLoad(force: Boolean) {
        if (!force && loadCounter.get() < expected) return
        if (!finished.compareAndSet(false, true)) return
        val best = biddingCache.takeBestAd()
        val callback = adCallback ?: return
        if (best is AbstractBiddingAd) {
            biddingCache.putPendingUse(best)
            callback.onResponse(listOf(best.source))
        } else {
            callback.onError(lastError ?: AdError(AdError.ERROR_REQUEST_AD_EMPTY))
        }
    }
}
