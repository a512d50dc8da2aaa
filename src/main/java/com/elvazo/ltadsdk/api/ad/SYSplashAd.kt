/*
 * A splash ad shown into a host ViewGroup as a plain or full splash, reporting show, click, close,
 * skip and show failure.
 */
package com.elvazo.ltadsdk.api.ad

import android.view.ViewGroup

interface SYSplashAd : ClientBiddingAd {
    fun showSplashView(group: ViewGroup?)
    fun showFullSplashView(group: ViewGroup?)
    fun setAdInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onSplashAdShow(ad: SYSplashAd)
        fun onSplashAdClick(ad: SYSplashAd)
        fun onSplashAdClose(ad: SYSplashAd)
        fun onSplashAdSkip(ad: SYSplashAd)
        fun onSplashAdShowFail(ad: SYSplashAd, error: AdError)
    }
}
