/*
 * Adapts the SDK's own feed express ad loading to the mediation AdnAdLoaderCallback interface.
 * loadAd bundles the caller's params, this loader's ad config and its request id into
 * AdLoadParamsExt, then hands them to AdLoaderManager. The inner listener turns each outcome into
 * onLoadSuccess or onLoadFail.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import com.elvazo.ltadsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

class FeedExpressLoader2(adConfig: AdCodeConfig) : AdConfigLoader(adConfig) {
    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (SdkLogger.enabled) SdkLogger.debug("MediationAdx feedexpress loadAd")
        val extParams = AdLoadParamsExt().apply {
            setParams(loadParams)
            setAdConfig(adCodeConfig)
            setRequestId(requestId)
        }

        val listener = object : SYInnerFeedExpressAdLoaderListener {
            override fun onFeedLoadFail(error: AdError) {
                callback.onLoadFail(error)
            }

            override fun onFeedLoadSuccess(list: List<SYFeedExpressAd>) {
                // Any exception here, whether from copying the list or thrown by onLoadSuccess
                // itself, is reported as onLoadFail with ERROR_REQUEST_UNKNOWN.
                try {
                    val clientads = ArrayList<ClientBiddingAd>()
                    clientads.addAll(list)
                    callback.onLoadSuccess(clientads)
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                    callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
                }
            }
        }
        AdLoaderManager.getInstance().loadFeedExpressAd(extParams, listener)
    }
}
