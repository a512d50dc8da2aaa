/*
 * Turns a raw AdItem list from AdLoader into the feed express listener's result. An empty list
 * fails with ERROR_REQUEST_AD_EMPTY; otherwise only the first item becomes a FeedExpressAdImpl
 * carrying the base loader's ad config. Any exception while building or delivering the ad fails
 * with ERROR_REQUEST_UNKNOWN.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd
import com.elvazo.ltadsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener

class FeedLoadCallback(
    val loader: FeedExpressLoader,
    val listener: SYInnerFeedExpressAdLoaderListener
) : AdLoadCallback {
    override fun onResponse(response: List<AdItem>) {
        try {
            if (response.isEmpty()) {
                listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val item = response[0]
            val ad = FeedExpressAdImpl(item)
            ad.addConfigToExt(loader.loadParams.getAdConfig())
            listener.onFeedLoadSuccess(listOf<SYFeedExpressAd>(ad))
        } catch (error: Throwable) {
            SdkLogger.logException(error)
            listener.onFeedLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onFeedLoadFail(error)
    }

}
