/*
 * A reward video the host shows from an Activity, with callbacks for show, click, video completion
 * or error, the reward and close.
 */
package com.elvazo.ltadsdk.api.ad

import android.app.Activity

interface SYRewardVideoAd : ClientBiddingAd {
    fun show(activity: Activity)
    fun setAdInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onRewardAdShow(ad: SYRewardVideoAd)
        fun onRewardAdClick(ad: SYRewardVideoAd)
        fun onVideoComplete()
        fun onVideoError(ad: SYRewardVideoAd, error: AdError)
        fun onRewardArrived(ad: SYRewardVideoAd)
        fun onRewardAdClose(ad: SYRewardVideoAd)
    }
}
