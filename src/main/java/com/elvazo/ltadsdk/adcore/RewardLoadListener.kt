/*
 * Bridges reward video load results to the mediation callback, wrapping a loaded ad as a one-item
 * ClientBiddingAd list and passing load errors straight through.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYRewardVideoAd
import com.elvazo.ltadsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

class RewardLoadListener(private val callback: AdnAdLoaderCallback) : SYInnerRewardVideoAdLoaderListener {

    override fun onRewardLoadFail(error: AdError) {
        callback.onLoadFail(error)
    }

    override fun onRewardLoadSuccess(ad: SYRewardVideoAd) {
        try {
            // If the callback throws while handling success, the exception is logged and the same
            // callback then gets onLoadFail with an unknown-request error.
            callback.onLoadSuccess(listOf<ClientBiddingAd>(ad))
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }
}
