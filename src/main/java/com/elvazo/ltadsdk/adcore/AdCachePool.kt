package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.ClientBiddingAd

/** A slot's pool of loaded bidding ads, best by eCPM first. */
interface AdCachePool {
    fun addAds(ads: List<ClientBiddingAd>)
    fun takeBestAd(): ClientBiddingAd?
    fun putPendingUse(ad: ClientBiddingAd)
    fun onAdUsed(ad: ClientBiddingAd?, used: Boolean)
}
