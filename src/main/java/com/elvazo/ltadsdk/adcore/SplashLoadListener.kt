/*
 * Bridges splash load results to the mediation callback, wrapping a loaded ad as a one-item
 * ClientBiddingAd list and passing load errors straight through.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYSplashAd
import com.elvazo.ltadsdk.api.internal.listener.SYInnerSplashAdLoaderListener
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

class SplashLoadListener(private val callback: AdnAdLoaderCallback) : SYInnerSplashAdLoaderListener {

    override fun onSplashLoadFail(error: AdError) {
        callback.onLoadFail(error)
    }

    override fun onSplashLoadSuccess(ad: SYSplashAd) {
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
