/*
 * Adapts an AdItem to SYBannerAd. render creates an ImageLeftTextBanner view on first use, reports
 * the load start and binds this ad to the view. destroy unregisters exposure, drops the view, and
 * drops the listener unless isAdAliveSafe reports the ad still alive.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.view.View
import com.elvazo.ltadsdk.api.ad.SYBannerAd

class BannerAdInfo(source: AdItem) : AbstractBiddingAd(source), SYBannerAd {

    var interactionListener: SYBannerAd.AdInteractionListener? = null
    var adView: BannerAdView? = null

    override fun render(context: Context): View? {
        // The view is created once and reused by later render calls.
        if (adView == null) {
            adView = ImageLeftTextBanner(context, null)
        }
        if (SdkLogger.enabled) SdkLogger.debug("mAdView=$adView")
        // The second flag is false here, since the view was just ensured above; the event is
        // reported on every render call.
        AdEventTracker.reportLoadStart(
            source,
            interactionListener == null,
            adView == null
        )
        adView?.apply {
            setData(this@BannerAdInfo)
        }
        return adView
    }

    override fun setAdInteractionListener(listener: SYBannerAd.AdInteractionListener) {
        this.interactionListener = listener
    }

    override fun destroy() {
        try {
            super.destroy()
            adView?.unregisterExposure()
            adView = null
            // The listener is kept while isAdAliveSafe returns true.
            if (!isAdAliveSafe()) {
                interactionListener = null
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

}
