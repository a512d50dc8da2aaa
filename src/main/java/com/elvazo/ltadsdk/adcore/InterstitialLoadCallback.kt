/*
 * Turns a load response into an interstitial ad. Only the first AdItem is used: it is wrapped in
 * InterstitialAd2, its images are preloaded, and the request's ad config is copied into its extras
 * before success is reported. An empty list reports an empty-ad error, and any throw reports an
 * unknown error. Load errors are passed straight through.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener

class InterstitialLoadCallback(
    val request: InterstitialRequest,
    val listener: SYInnerInterstitialAdLoaderListener
) : AdLoadCallback {
    override fun onResponse(response: List<AdItem>) {
        try {
            if (response.isEmpty()) {
                listener.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            // 接下来由插屏广告来接管AdItem
            val adItem: AdItem = response[0]

            val interstitialAd2 = InterstitialAd2(adItem)
            val context = SdkContext.appContext()
            ImageLoader.preload(context, adItem.images(), 0, null)
            interstitialAd2.addConfigToExt(request.loadParams.getAdConfig())
            listener.onInterstitialLoadSuccess(interstitialAd2)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            listener.onInterstitialLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onInterstitialLoadFail(error)
    }
}
