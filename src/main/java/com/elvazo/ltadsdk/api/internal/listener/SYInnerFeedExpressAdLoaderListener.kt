/*
 * Feed express load callback: success delivers a list of SYFeedExpressAd, so one request can yield
 * several ads, and failure delivers an AdError.
 */
package com.elvazo.ltadsdk.api.internal.listener

import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd

interface SYInnerFeedExpressAdLoaderListener {
    fun onFeedLoadFail(error: AdError)
    fun onFeedLoadSuccess(list: List<SYFeedExpressAd>)
}
