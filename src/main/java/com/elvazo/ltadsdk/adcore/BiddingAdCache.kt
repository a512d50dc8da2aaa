/*
 * Holds client-bidding ads in two lists: adList for ads that can be taken, and pendingUseAdList
 * for ads passed to putPendingUse. takeBestAd removes the highest-eCPM valid ad from adList, picks
 * at random among ties and sweeps out invalid entries. onAdUsed removes an ad from the pending
 * list and returns it to adList if it was not used and is still usable. Both list updates drop
 * unusable or invalid entries and keep at most the five highest eCPMs.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.random.Random

/**
 * 竞价广告缓存池实现类。
 * 用于ClientBidding竞价模式下缓存多条竞价广告，按eCPM从高到低排序。
 * 支持广告效期验证、失效广告自动清理。
 */
class BiddingAdCache : AdCachePool {
    /** 当前缓存的广告列表 */
    var adList = CopyOnWriteArrayList<ClientBiddingAd>()
    /** 待使用的广告列表 */
    var pendingUseAdList = CopyOnWriteArrayList<ClientBiddingAd>()
    /** eCPM降序比较器 */
    val ecpmComparator = Comparator<ClientBiddingAd> { o1, o2 -> o2.ecpm.compareTo(o1.ecpm) }

    /** 将竞价广告列表添加到缓存池 */
    override fun addAds(ads: List<ClientBiddingAd>) {
        // Ads are appended in arrival order, and takeBestAd sorts a copy when choosing, so
        // insertion order does not matter.
        adList.addAll(ads)
    }

    /**
     * 从缓存池中取出竞价最高的广告（线程安全）。
     * 多个同eCPM广告随机选取，过期广告自动清理。
     */
    @Synchronized
    override fun takeBestAd(): ClientBiddingAd? {
        if (adList.isEmpty()) {
            return null
        }

        val sortedAds = adList.sortedWith(ecpmComparator)
        // Starting at 0 means a candidate needs an eCPM of at least 0.
        var maxEcpm = 0
        val bestCandidates = mutableListOf<ClientBiddingAd>()
        val expiredAds = mutableSetOf<ClientBiddingAd>()
        for (ad in sortedAds) {
            if (!ad.isValid) {
                expiredAds.add(ad)
                continue
            }
            val ecpm = ad.ecpm
            // The list is sorted in descending order, so the first valid ad sets maxEcpm and later
            // ads pass only when equal to it. With eCPMs 300, 300, 200, both 300 ads become
            // candidates and 200 is skipped.
            if (ecpm >= maxEcpm) {
                maxEcpm = ecpm
                bestCandidates.add(ad)
            }
        }
        // 没有有效广告时清理后返回空
        if (bestCandidates.isEmpty()) {
            // Invalid ads are removed even when nothing is returned, so the next call does not
            // scan them again.
            adList.removeAll(expiredAds)
            return null
        }
        // 多个同eCPM广告随机选取
        val bestAd =
                if (bestCandidates.size > 1) {
                    bestCandidates[Random.nextInt(bestCandidates.size)]
                } else {
                    bestCandidates[0]
                }
        // Only the chosen ad and the invalid ones leave adList; the other tied candidates stay for
        // later calls.
        adList.removeAll(expiredAds)
        adList.remove(bestAd)
        return bestAd
    }

    /**
     * 将广告放入待使用列表（线程安全）。
     * 仅处理BiddingResultAd，同时清理失效广告并最多保留5条。
     */
    @Synchronized
    override fun putPendingUse(ad: ClientBiddingAd) {
        try {
            // 非 BiddingResultAd 的广告不应该走到缓存逻辑
            if (ad !is BiddingResultAd) return

            pendingUseAdList.add(ad)
            // 清理失效或不可用的广告
            val expiredAds = mutableListOf<ClientBiddingAd>()
            for (item in pendingUseAdList) {
                // A BiddingResultAd that is no longer usable also has its bid result callback
                // cleared before removal; other ads are dropped only when isValid is false.
                if (item is BiddingResultAd && !item.isUsable()) {
                    item.setUseResultListener(null)
                    expiredAds.add(item)
                } else if (!item.isValid) {
                    expiredAds.add(item)
                }
            }
            if (expiredAds.isNotEmpty()) {
                if (SdkLogger.enabled) {
                    SdkLogger.debug("bidcache putpendinguse remove expiredsize=${expiredAds.size}")
                }
                pendingUseAdList.removeAll(expiredAds)
            }
            // 限制待使用列表大小，保留eCPM最高的5条
            if (pendingUseAdList.size > 5) {
                pendingUseAdList.sortWith(ecpmComparator)
                pendingUseAdList.subList(5, pendingUseAdList.size).clear()
            }
            if (SdkLogger.enabled) {
                SdkLogger.debug(
                        "bidcache putpendinguse lsize=${adList.size}, psize=${pendingUseAdList.size}"
                )
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * 广告使用完成后的回调处理。
     * 未使用且仍可用的竞价结果广告归还缓存池，并清理失效广告。
     */
    @Synchronized
    override fun onAdUsed(ad: ClientBiddingAd?, used: Boolean) {
        try {
            if (ad != null) {
                // 只有未使用且仍可用的广告才允许归还
                if (!used && ad is BiddingResultAd && ad.isUsable()) {
                    ad.restore()
                    adList.add(ad)
                }
                // The ad leaves the pending list whether or not it was returned.
                pendingUseAdList.remove(ad)
                // 清理不可用或过期的广告
                val expiredAds = mutableListOf<ClientBiddingAd>()
                for (item in adList) {
                    if (item is BiddingResultAd && !item.isUsable()) {
                        item.setUseResultListener(null)
                        expiredAds.add(item)
                    } else if (!item.isValid) {
                        expiredAds.add(item)
                    }
                }
                if (expiredAds.isNotEmpty()) {
                    if (SdkLogger.enabled) {
                        SdkLogger.debug("bidcache onAdUsed remove expiredsize=${expiredAds.size}")
                    }
                    adList.removeAll(expiredAds)
                }
                // 限制缓存列表大小（最多5条）
                if (adList.size > 5) {
                    adList.sortWith(ecpmComparator)
                    adList.subList(5, adList.size).clear()
                }
            }
            if (SdkLogger.enabled) {
                SdkLogger.debug(
                        "bidcache onAdUsed used=$used, lsize=${adList.size}, psize=${pendingUseAdList.size}"
                )
                adList.forEachIndexed { index, caches ->
                    SdkLogger.debug(
                            "bidcache onAdUsed index=$index, rid=${caches.ext?.get("requestId")}, ecpm=${caches.ecpm}"
                    )
                }
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
