/*
 * Turns an ad load response into a native-ad callback. An empty list fails with
 * ERROR_REQUEST_AD_EMPTY. Otherwise only the first AdItem is wrapped in NativeAdImpl, given the
 * request's ad config and delivered as a one-element list; any further items are ignored.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYNativeAd
import com.elvazo.ltadsdk.api.internal.listener.SYInnerNativeAdLoaderListener

internal class NativeAdResponseHandler(
    private val adLoader: AdLoadRequest,
    private val listener: SYInnerNativeAdLoaderListener
) : AdLoadCallback {
    override fun onResponse(response: List<AdItem>) {
        kotlin.runCatching {
            if (response.isEmpty()) {
                listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
            } else {
                val adItem = response[0]
                val nativeAd = NativeAdImpl(adItem)
                nativeAd.addConfigToExt(adLoader.loadParams.adConfig)
                listener.onNativeLoadSuccess(listOf<SYNativeAd>(nativeAd))
            }
        }.onFailure {
            // Any exception while building or delivering the ad is logged and reported as
            // ERROR_REQUEST_UNKNOWN. Because onNativeLoadSuccess sits inside the block, a listener
            // that throws from success also receives this failure.
            SdkLogger.logException(it)
            listener.onNativeLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        // Loader errors are passed to the listener unchanged.
        listener.onNativeLoadFail(error)
    }

}
