/*
 * A feed template ad with a template value, rendered by the host into a View, with a listener for
 * show, click, close and render failure.
 */
package com.elvazo.ltadsdk.api.ad

import android.content.Context
import android.view.View

interface SYFeedExpressAd : ClientBiddingAd {
    val template: Int
    fun render(context: Context): View?
    fun setAdInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onFeedAdShow(ad: SYFeedExpressAd)
        fun onFeedAdClick(ad: SYFeedExpressAd)
        fun onFeedAdClose(ad: SYFeedExpressAd)
        fun onFeedAdRenderFail(ad: SYFeedExpressAd, error: AdError)
    }
}
