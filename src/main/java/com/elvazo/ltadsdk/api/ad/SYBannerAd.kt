/*
 * A banner ad the host renders into a View, with a listener for click, close and show.
 */
package com.elvazo.ltadsdk.api.ad

import android.content.Context
import android.view.View

interface SYBannerAd : ClientBiddingAd {
    fun render(context: Context): View?
    fun setAdInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onBannerAdClick(ad: SYBannerAd)
        fun onBannerAdClose(ad: SYBannerAd)
        fun onBannerAdShow(ad: SYBannerAd)
    }
}
