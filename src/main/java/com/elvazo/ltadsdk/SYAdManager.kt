/*
 * The host's entry for loading ads of the SY exchange: one method per format, each taking the
 * host's load params and listener; the ad code is the slot id unless the mediation names one.
 */
package com.elvazo.ltadsdk

import com.elvazo.ltadsdk.adcore.AdLoaderManager
import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.ltadsdk.api.internal.AdCodeConfig
import com.elvazo.ltadsdk.api.internal.AdLoadParamsExt
import com.elvazo.ltadsdk.api.listener.SYBannerAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYFeedExpressAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYInterstitialAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYNativeAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYRewardVideoAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYSplashAdLoaderListener
import java.util.UUID

/**
 * Hosts cannot construct it; SYAdSdk keeps the one instance that getAdManger returns.
 */
class SYAdManager internal constructor() {

    /**
     * Builds fresh load options for each call: the host's params, an ad config whose slot id is
     * the host's slot id, and a new request id.
     */
    private fun ext(params: SYAdLoadParams): AdLoadParamsExt = AdLoadParamsExt().apply {
        setParams(params)
        setAdConfig(AdCodeConfig(0, params.slotId).apply { setSlotId(params.slotId) })
        // A random UUID, so two loads of the same slot never share a request id.
        setRequestId(UUID.randomUUID().toString())
    }

    /**
     * Each load method hands its options and the host's listener straight to the shared
     * AdLoaderManager and returns what that call returns.
     */
    fun loadSplashAd(params: SYAdLoadParams, listener: SYSplashAdLoaderListener) =
        AdLoaderManager.getInstance().loadSplashAd(ext(params), listener)

    fun loadRewardAd(params: SYAdLoadParams, listener: SYRewardVideoAdLoaderListener) =
        AdLoaderManager.getInstance().loadRewardVideoAd(ext(params), listener)

    fun loadBannerAd(params: SYAdLoadParams, listener: SYBannerAdLoaderListener) =
        AdLoaderManager.getInstance().loadBannerAd(ext(params), listener)

    fun loadInterstitialAd(params: SYAdLoadParams, listener: SYInterstitialAdLoaderListener) =
        AdLoaderManager.getInstance().loadInterstitialAd(ext(params), listener)

    fun loadFeedExpressAd(params: SYAdLoadParams, listener: SYFeedExpressAdLoaderListener) =
        AdLoaderManager.getInstance().loadFeedExpressAd(ext(params), listener)

    /**
     * Native ads take the same path as the other formats; only the manager method and the listener
     * type differ.
     */
    fun loadNativeAd(params: SYAdLoadParams, listener: SYNativeAdLoaderListener) =
        AdLoaderManager.getInstance().loadNativeAd(ext(params), listener)
}
