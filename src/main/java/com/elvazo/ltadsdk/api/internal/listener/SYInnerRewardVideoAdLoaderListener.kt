/*
 * Reward video load callback: success hands over one SYRewardVideoAd, and failure hands over an
 * AdError.
 */
package com.elvazo.ltadsdk.api.internal.listener

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYRewardVideoAd

interface SYInnerRewardVideoAdLoaderListener {
    fun onRewardLoadFail(error: AdError)
    fun onRewardLoadSuccess(ad: SYRewardVideoAd)
}
