/*
 * The banner format's load callback: wraps the first ad of the reply as a BannerAdInfo with the
 * ad code config in its extras and hands it to the listener.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.internal.listener.SYInnerBannerAdLoaderListener

class BannerLoadCallback(
    val request: AdLoadAdapter,
    val listener: SYInnerBannerAdLoaderListener
) : AdLoadCallback {
    override fun onResponse(response: List<AdItem>) {
        try {
            if (response.isEmpty()) {
                listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            val bannerAd = BannerAdInfo(response[0])
            bannerAd.addConfigToExt(request.loadParams.getAdConfig())
            listener.onBannerLoadSuccess(bannerAd)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            listener.onBannerLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onBannerLoadFail(error)
    }
}
