/*
 * Adapts the native ad load path to the mediation loader callback. loadAd packs the params, this
 * loader's ad code config and its request id into an AdLoadParamsExt for
 * AdLoaderManager.loadNativeAd. NativeLoadListener relays the outcome, copying the native ad list
 * into a ClientBiddingAd list before onLoadSuccess.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.ad.SYNativeAd
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import com.elvazo.ltadsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

class NativeAdxLoader(adConfig: AdCodeConfig) :
    AdxBaseNativeLoader(adConfig) {
    override fun loadAd(loadParams: SYAdLoadParams, callback: AdnAdLoaderCallback) {
        if (SdkLogger.enabled) {
            SdkLogger.log("MediationAdx native loadAd")
        }
        val ext = AdLoadParamsExt()
        ext.setParams(loadParams)
        ext.setAdConfig(adCodeConfig)
        ext.setRequestId(requestId)
        AdLoaderManager.getInstance().loadNativeAd(ext, NativeLoadListener(callback))
    }

    class NativeLoadListener(val callback: AdnAdLoaderCallback) :
        SYInnerNativeAdLoaderListener {
        override fun onNativeLoadSuccess(adList: List<SYNativeAd>) {
            try {
                // If copying or onLoadSuccess throws, the same callback then receives onLoadFail
                // with ERROR_REQUEST_UNKNOWN, so it may see both calls.
                val list = ArrayList<ClientBiddingAd>()
                list.addAll(adList)
                callback.onLoadSuccess(list)
            } catch (error: Throwable) {
                SdkLogger.logException(error)
                callback.onLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
            }
        }

        override fun onNativeLoadFail(error: AdError) {
            callback.onLoadFail(error)
        }
    }


}
