/*
 * A full-screen interstitial the host shows from an Activity, with a listener for show, click,
 * close and render failure.
 */
package com.elvazo.ltadsdk.api.ad

import android.app.Activity

interface SYInterstitialAd : ClientBiddingAd {
    fun show(activity: Activity)
    fun setAdInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onInterstitialAdShow(ad: SYInterstitialAd)
        fun onInterstitialAdClick(ad: SYInterstitialAd)
        fun onInterstitialAdClose(ad: SYInterstitialAd)
        fun onInterstitialAdRenderFail(ad: SYInterstitialAd, error: AdError)
    }
}
