/*
 * Loads ADX banner ads for the mediation layer by handing a request to AdLoaderManager. Its banner
 * callbacks are adapted back to the mediation callback. loadAd packs the caller's params together
 * with the inherited ad-code config and request id.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYBannerAd
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import com.elvazo.ltadsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

class AdxBannerLoader(adConfig: AdCodeConfig) : AdxBaseLoader(adConfig) {

    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (SdkLogger.enabled) {
            SdkLogger.log("MediationAdx bannerexpress loadAd")
        }
        val params = AdLoadParamsExt().apply {
            this.params = loadParams
            this.adConfig = super.adCodeConfig
            this.requestId = super.requestId
        }
        AdLoaderManager.getInstance().loadBannerAd(params, BannerLoadCallbackAdapter(callback))
    }

    class BannerLoadCallbackAdapter(
        private val callback: AdnAdLoaderCallback
    ) : SYInnerBannerAdLoaderListener {

        override fun onBannerLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }

        override fun onBannerLoadSuccess(ad: SYBannerAd) {
            try {
                // The banner is cast to ClientBiddingAd and sent as a one-element list. A failed
                // cast, or a throw from the callback, is reported as ERROR_REQUEST_UNKNOWN.
                callback.onLoadSuccess(mutableListOf(ad as ClientBiddingAd))
            } catch (th: Throwable) {
                SdkLogger.logException(th)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }
    }
}
