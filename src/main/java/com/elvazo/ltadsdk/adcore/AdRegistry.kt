/*
 * Holds process-wide SparseArray tables of ad items and action callbacks keyed by integer id. Ads
 * are stored with putAd and later read, optionally removed, with takeAd, while registerCallback
 * hands out descending ids.
 */
package com.elvazo.ltadsdk.adcore

import android.util.SparseArray
import com.elvazo.ltadsdk.api.ad.ClientBiddingAd
import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告注册
 */
object AdRegistry {

    /**
     * 竞价广告对象字典
     */
    var biddingAds = SparseArray<ClientBiddingAd>()

    /**
     * 广告对象字典
     */
    var ads = SparseArray<AdItem>()

    /**
     * 存放广告对象
     */
    @Synchronized
    fun putAd(id: Int, ad: AdItem) {
        try {
            ads.put(id, ad)
        } catch (throwable: Throwable) {
            SdkLogger.logException(throwable)
        }
    }

    /**
     * Returns null when no ad has the id or the lookup throws; with remove set, the entry is read
     * before deletion, so a repeat call yields null.
     */
    @Synchronized
    fun takeAd(id: Int, remove: Boolean): AdItem? {
        return try {
            val result = ads[id]
            if (remove) ads.remove(id)
            result
        } catch (throwable: Throwable) {
            SdkLogger.logException(throwable)
            null
        }
    }

    var loadCallbacks = SparseArray<ActionCallback>()

    /**
     * 回调编号计数器，从 1000 开始递减
     */
    var idCounter = AtomicInteger(1000)

    /**
     * 注册回调字典
     */
    var callbacks = SparseArray<ActionCallback>()

    @Synchronized
    fun registerCallback(callback: ActionCallback): Int {
        return try {
            // Decrementing before use makes the first id 999, then 998.
            val id = idCounter.decrementAndGet()
            callbacks.put(id, callback)
            id
        } catch (throwable: Throwable) {
            SdkLogger.logException(throwable)
            // 0 marks failure.
            0
        }
    }
}
