/*
 * Banner load callback: success hands over one SYBannerAd, and failure hands over an AdError.
 */
package com.elvazo.ltadsdk.api.internal.listener

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYBannerAd

interface SYInnerBannerAdLoaderListener {
    fun onBannerLoadFail(error: AdError)
    fun onBannerLoadSuccess(ad: SYBannerAd)
}
