/*
 * Loads each of six ad types through its own method; every call takes the same AdLoadParamsExt,
 * with the host's params, the ad code config and the request id, plus a listener interface
 * specific to that ad type.
 */
package com.elvazo.ltadsdk.api.internal

import com.elvazo.ltadsdk.api.internal.listener.SYInnerBannerAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerFeedExpressAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerNativeAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerRewardVideoAdLoaderListener
import com.elvazo.ltadsdk.api.internal.listener.SYInnerSplashAdLoaderListener

interface IAdxAdLoaderManager {
    /**
     * Each method returns nothing, so results can only arrive through the listener.
     */
    fun loadBannerAd(params: AdLoadParamsExt, listener: SYInnerBannerAdLoaderListener)
    fun loadFeedExpressAd(params: AdLoadParamsExt, listener: SYInnerFeedExpressAdLoaderListener)
    fun loadInterstitialAd(params: AdLoadParamsExt, listener: SYInnerInterstitialAdLoaderListener)
    fun loadNativeAd(params: AdLoadParamsExt, listener: SYInnerNativeAdLoaderListener)
    fun loadRewardVideoAd(params: AdLoadParamsExt, listener: SYInnerRewardVideoAdLoaderListener)
    fun loadSplashAd(params: AdLoadParamsExt, listener: SYInnerSplashAdLoaderListener)
}
