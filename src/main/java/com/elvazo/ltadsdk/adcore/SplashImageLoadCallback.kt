/*
 * Handles the result of the splash image download. On success it marks the SplashView as loaded
 * and shows it at once if the view is visible and has window focus; otherwise it sets
 * isImageTimeout. Both success and failure report a download event carrying the time elapsed since
 * startTime.
 */
package com.elvazo.ltadsdk.adcore

import android.graphics.Bitmap

internal class SplashImageLoadCallback(
    private val splashView: SplashView,
    private val startTime: Long,
) : ImageLoader.ImageLoadCallback {

    override fun onImageLoaded(bitmap: Bitmap?) {
        kotlin.runCatching {
            splashView.isImageLoaded = true
            // Elapsed milliseconds since the load started; for example, a startTime of 1000 and a
            // current time of 1350 give a cost of 350.
            val cost = System.currentTimeMillis() - startTime
            if (SdkLogger.enabled) {
                SdkLogger.debug("splash imageload isShown=${splashView.isShown}" +
                        ",attach=${splashView.isAttachedToWindow}, focus=${splashView.hasWindowFocus()}")
            }
            if (splashView.isShown && splashView.hasWindowFocus()) splashView.show()
            else splashView.isImageTimeout = true
            splashView.adsBean?.let { ad ->
                kotlin.runCatching {
                    val eventParams = ad.eventParams()
                    eventParams.cost = cost
                    EventReporter.instance.report("sdk_ad_img_dld_suc", eventParams)
                }
            }
        }.onFailure {
            SdkLogger.logException(it)
        }
    }

    override fun onImageLoadFailed(cause: Throwable?) {
        val cost = System.currentTimeMillis() - startTime
        splashView.adsBean?.let { ad ->
            kotlin.runCatching {
                val eventParams = ad.eventParams()
                eventParams.cost = cost
                // The failure event carries the full stack trace, or an empty message when no
                // cause was given.
                eventParams.message = cause?.stackTraceToString() ?: ""
                EventReporter.instance.report("sdk_ad_img_dld_fail", eventParams)
            }
        }
    }
}
