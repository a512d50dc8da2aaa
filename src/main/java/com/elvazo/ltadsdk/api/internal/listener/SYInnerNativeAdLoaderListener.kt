/*
 * Native load callback: success delivers a list of SYNativeAd, and failure delivers an AdError.
 */
package com.elvazo.ltadsdk.api.internal.listener

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYNativeAd

interface SYInnerNativeAdLoaderListener {
    fun onNativeLoadFail(error: AdError)
    fun onNativeLoadSuccess(list: List<SYNativeAd>)
}
