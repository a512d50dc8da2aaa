/*
 * Loads ads for one slot id by creating a fresh AdLoader2 for each request. Every AdLoader2 shares
 * this instance's AdSlot and BiddingAdCache, so state kept there lasts across loads.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import com.elvazo.ltadsdk.api.SYAdLoadParams

internal class SlotAdLoader(slotId: String) : SlotLoaderBase() {

    /**
     * Created once per SlotAdLoader and passed to every AdLoader2 it builds.
     */
    private val slot = AdSlot(slotId)
    private val biddingCache = BiddingAdCache()


    override fun load(context: Context?, params: SYAdLoadParams, adType: Int, callback: AdLoadCallback) {
        try {
            val loader = AdLoader2(slot, biddingCache).apply {
                adCallback = callback
                loadParams = params
                this.adType = adType
                this.context = context
                slotName = buildSlotId(adType, params.slotId)
            }
            loader.load()
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            // A throw while setting up or starting the loader is logged, and the failure is posted
            // to the main thread as an unknown-request error.
            TaskExecutor.runOnMain(LoadFailAction(callback))
        }
    }

    /**
     * Prefixes the raw id with a name for the ad type, e.g. type 5 and "123" give "Reward123"; any
     * unlisted type gives an empty string.
     */
    fun buildSlotId(adType: Int, rawId: String): String {
        return when (adType) {
            2 -> "Splash$rawId"
            5 -> "Reward$rawId"
            3 -> "Banner$rawId"
            6 -> "Native$rawId"
            1 -> "FeedExpress$rawId"
            4 -> "Interstitial$rawId"
            else -> ""
        }
    }
}
