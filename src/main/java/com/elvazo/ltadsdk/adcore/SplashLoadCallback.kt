/*
 * Turns a load response into a splash ad. Only the first AdItem is used: it is wrapped in
 * SplashAd2, its images are preloaded, and the request's ad config is copied into its extras. When
 * an app context exists, a SplashPreloadTask is queued before success is reported. An empty list
 * and any throw report errors, and load errors are passed straight through.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.internal.listener.SYInnerSplashAdLoaderListener

class SplashLoadCallback(
    val request: SplashRequest,
    val listener: SYInnerSplashAdLoaderListener
) : AdLoadCallback {
    override fun onResponse(response: List<AdItem>) {
        try {
            if (response.isEmpty()) {
                listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_AD_EMPTY))
                return
            }
            // 接下来由开屏广告来接管AdItem
            val adItem: AdItem = response[0]
            val splashAd2 = SplashAd2(adItem)
            ImageLoader.preload(SdkContext.appContext(), adItem.images(), 0, null)
            splashAd2.addConfigToExt(request.loadParams.getAdConfig())
            val context = SdkContext.appContext()
            if (context != null) {
                TaskExecutor.execute(SplashPreloadTask(splashAd2, context))
            }
            listener.onSplashLoadSuccess(splashAd2)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            listener.onSplashLoadFail(AdError(AdError.ERROR_REQUEST_UNKNOWN))
        }
    }

    override fun onError(error: AdError) {
        listener.onSplashLoadFail(error)
    }
}
