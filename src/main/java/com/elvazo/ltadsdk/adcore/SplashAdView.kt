/*
 * Handles click, show and close events for a splash ad: each handler first calls the BaseAdView
 * version, then, if adInfo is set, reports a diagnostic event for the ad's item and passes the
 * event to the ad's interactionListener. adInfo must be assigned before events arrive, because a null adInfo
 * makes every handler skip everything after the super call and the log line. A click interactionListener can
 * be deferred by the item's "cb_delay" value in milliseconds. Every failure is caught and logged,
 * so no exception reaches the view's caller.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

open class SplashAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseAdView(context, attrs, defStyleAttr) {

    /**
     * The ad whose item, flags and interactionListener the handlers read; while null, the handlers do nothing
     * beyond the super call and logging.
     */
    var adInfo: SplashAd2? = null

    override fun onClick() {
        super.onClick()
        SdkLogger.log("splash call click")
        // Inside run, this is the SplashAd2, so ShowCallback(this) wraps the ad rather than the
        // view.
        adInfo?.run {
            try {
                val adItem = source
                // These values are read before shouldReportClick is called, so the report shows
                // them as they were when the click arrived.
                val itemAlreadyClicked = alreadyClicked
                val itemCbEmpty = interactionListener == null
                if (adItem != null) {
                    // A separate try keeps a reporting failure from stopping the interactionListener step
                    // below.
                    try {
                        val params = adItem.eventParams()
                        params.putExtra("adtype", 2)
                        params.putExtra("already", itemAlreadyClicked)
                        params.putExtra("cbempty", itemCbEmpty)
                        params.putExtra("destroy", adItem.destroyed)
                        EventReporter.instance.report("sdk_ad_click_cb", params)
                    } catch (e: Throwable) {
                        SdkLogger.logException(e)
                    }
                }
                if (shouldReportClick()) {
                    val showCb = ShowCallback(this)
                    val item = this.source
                    val cbDelay = try {
                        // The delay is stored as a string: "500" defers the interactionListener by 500 ms,
                        // while a missing key gives "0" and a non-numeric value falls back to 0,
                        // both running it at once.
                        item.getConfigValue("cb_delay", "0").toLong()
                    } catch (_: Throwable) {
                        0L
                    }
                    try {
                        // A zero or negative delay calls the interactionListener immediately on the current
                        // thread; a positive one posts it to TaskExecutor.mainHandler.
                        if (cbDelay > 0L) TaskExecutor.mainHandler.postDelayed(DelayedRunnable(showCb), cbDelay) else showCb()
                    } catch (e: Throwable) {
                        SdkLogger.logException(e)
                    }
                }
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Logs only on the first show, and only when logging is enabled.
        if (SdkLogger.enabled && showCount == 1) SdkLogger.log("splash call show")
        adInfo?.run {
            try {
                val adItem = source
                val itemAlreadyShown = alreadyShown
                val itemCbEmpty = interactionListener == null
                if (adItem != null) {
                    try {
                        val params = adItem.eventParams()
                        params.putExtra("adtype", 2)
                        params.putExtra("already", itemAlreadyShown)
                        params.putExtra("cbempty", itemCbEmpty)
                        params.putExtra("destroy", adItem.destroyed)
                        EventReporter.instance.report("sdk_ad_show_cb", params)
                    } catch (e: Throwable) {
                        SdkLogger.logException(e)
                    }
                }
                // shouldReportShow decides whether this show reaches the interactionListener; the diagnostic
                // report above is sent either way.
                if (shouldReportShow()) interactionListener?.onSplashAdShow(this)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun onClose() {
        super.onClose()
        adInfo?.run {
            try {
                // Close goes to the interactionListener with no gate and no report.
                interactionListener?.onSplashAdClose(this)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Returns false for every container.
     */
    override fun checkContainer(container: ViewGroup): Boolean {
        return false
    }
}
