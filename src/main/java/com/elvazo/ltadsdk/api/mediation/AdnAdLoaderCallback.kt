package com.elvazo.ltadsdk.api.mediation

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd

/** Where one network's loader reports to the client-bidding mediation. */
interface AdnAdLoaderCallback {
    fun onLoadFail(error: AdError)
    fun onLoadSuccess(ad: ClientBiddingAd)
    fun onLoadSuccess(ads: List<ClientBiddingAd>)
}
