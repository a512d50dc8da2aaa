/*
 * Forwards an ADN load result to its AdLoader2 owner. Every outcome increments owner.loadCounter
 * and then calls finishLoad(false). A failure first stores the error in lastError, and a success
 * first adds the ads to biddingCache.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import com.elvazo.ltadsdk.api.mediation.AdnAdLoaderCallback

/**
 * ADN广告加载回调实现类。
 * 用于ClientBidding模式下聚合平台广告SDK的加载回调处理。
 */
class AdnLoaderCallbackImpl(val owner: AdLoader2) : AdnAdLoaderCallback {

    /**
     * ADN广告加载失败回调。
     * 记录错误信息并更新计数器。
     */
    override fun onLoadFail(error: AdError) {
        SdkLogger.debug(owner.tag, "adn广告加载失败, error=$error")
        owner.lastError = error
        owner.loadCounter.incrementAndGet()
        owner.finishLoad(false)
    }

    /**
     * ADN广告加载成功回调（单条）。
     * 将成功的广告加入缓存池。
     */
    override fun onLoadSuccess(ad: ClientBiddingAd) {
        // The single ad is wrapped in a list, so both success paths share one counting and caching
        // sequence.
        onLoadSuccess(listOf(ad))
    }

    /**
     * ADN广告加载成功回调（多条）。
     * 将成功的广告列表加入缓存池。
     */
    override fun onLoadSuccess(ads: List<ClientBiddingAd>) {
        if (SdkLogger.enabled) {
            SdkLogger.debug(owner.tag, "adn广告加载成功")
        }
        owner.loadCounter.incrementAndGet()
        owner.biddingCache.addAds(ads)
        owner.finishLoad(false)
    }
}
