/*
 * Splash load callback: success hands over one SYSplashAd, and failure hands over an AdError.
 */
package com.elvazo.ltadsdk.api.internal.listener

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYSplashAd

interface SYInnerSplashAdLoaderListener {
    fun onSplashLoadFail(error: AdError)
    fun onSplashLoadSuccess(ad: SYSplashAd)
}
