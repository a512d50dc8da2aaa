/*
 * Interstitial load callback: success hands over one SYInterstitialAd, and failure hands over an
 * AdError.
 */
package com.elvazo.ltadsdk.api.internal.listener

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYInterstitialAd

interface SYInnerInterstitialAdLoaderListener {
    fun onInterstitialLoadFail(error: AdError)
    fun onInterstitialLoadSuccess(ad: SYInterstitialAd)
}
