/*
 * Adapts the interstitial load path to the mediation loader callback. loadAd packs the caller's
 * params, this loader's ad code config and its request id into an AdLoadParamsExt and hands it to
 * AdLoaderManager. InterstitialLoadListener then relays the outcome, wrapping the single loaded ad
 * in a one-element list for onLoadSuccess.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYInterstitialAd
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import com.elvazo.ltadsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

class InterstitialAdxLoader(adConfig: AdCodeConfig) :
    AdxBaseLoader2(adConfig) {
    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (SdkLogger.enabled) {
            SdkLogger.log("MediationAdx interstitial loadAd")
        }
        val ext = AdLoadParamsExt()
        ext.setParams(loadParams)
        ext.setAdConfig(adCodeConfig)
        ext.setRequestId(requestId)
        AdLoaderManager.getInstance().loadInterstitialAd(ext, InterstitialLoadListener(callback))
    }

    class InterstitialLoadListener(val callback: AdnAdLoaderCallback) :
        SYInnerInterstitialAdLoaderListener {
        override fun onInterstitialLoadSuccess(ad: SYInterstitialAd) {
            try {
                // If onLoadSuccess itself throws, the same callback then receives onLoadFail with
                // ERROR_REQUEST_UNKNOWN, so a caller may see both calls.
                callback.onLoadSuccess(listOf<ClientBiddingAd>(ad))
            } catch (error: Throwable) {
                SdkLogger.logException(error)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }

        override fun onInterstitialLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }
    }


}
