package com.elvazo.ltadsdk.adcore

/** A bidding ad whose use the cache follows: once used or not, restored for reuse, or dropped. */
interface BiddingResultAd {
    fun isReusable(): Boolean
    fun markCallbackSent()
    fun isCallbackSent(): Boolean
    fun setUseResultListener(listener: UseResultListener?)
    fun isUsable(): Boolean
    fun restore()

    interface UseResultListener {
        fun onUseResult(used: Boolean)
    }
}
