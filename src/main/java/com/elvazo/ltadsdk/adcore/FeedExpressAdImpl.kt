/*
 * Feed express ad built from one AdItem. render lazily creates a FeedExpressView, reports the
 * load-start event (as the banner's render does), binds this ad to the view and returns it.
 * destroy releases the view and drops it, and keeps the caller's interaction listener while
 * isAdAliveSafe is true.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.view.View
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd

class FeedExpressAdImpl(source: AdItem) : AbstractBiddingAd(source), SYFeedExpressAd {
    @JvmField
    var adView: FeedAdView? = null
    @JvmField
    var adInteractionListener: SYFeedExpressAd.AdInteractionListener? = null

    override fun destroy() {
        try {
            super.destroy()
            val view = adView
            if (view != null) {
                view.release()
            }
            adView = null
            if (!this.isAdAliveSafe()) {
                adInteractionListener = null
            }
        } catch (t: Throwable) {
            SdkLogger.logException(t)
        }
    }

    override fun setAdInteractionListener(listener: SYFeedExpressAd.AdInteractionListener) {
        adInteractionListener = listener
    }

    override fun render(context: Context): View? {
        // The view is created once and reused by later render calls until destroy clears it.
        if (adView == null) {
            adView = FeedExpressView(context, null)
        }
        SdkLogger.log("mAdView=$adView")
        AdEventTracker.reportLoadStart(source, adInteractionListener == null, adView == null)
        adView?.setData(this)
        return adView
    }


    override val template: Int
        get() {
            // Any exception while reading the template config yields 0.
            return try {
                source.template
            } catch (e: Exception) {
                SdkLogger.logException(e)
                0
            }
        }
}
