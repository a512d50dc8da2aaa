/*
 * Handles the splash image result much like SplashImageLoadCallback, but it also puts the loaded
 * bitmap into the ad's imageView. Both that and show are posted to the view's message queue
 * instead of running inline. Success and failure each report a download event carrying the time
 * elapsed since startTime.
 */
package com.elvazo.ltadsdk.adcore

import android.graphics.Bitmap

internal class SplashPostImageLoadCallback(
    private val splashView: SplashView,
    private val startTime: Long,
    private val ad: SplashAd2) : ImageLoader.ImageLoadCallback {

    override fun onImageLoaded(bitmap: Bitmap?) {
        splashView.isImageLoaded = true
        val cost = System.currentTimeMillis() - startTime
        if (SdkLogger.enabled) {
            SdkLogger.debug("splash imageload isShown=${splashView.isShown}" +
                    ",attach=${splashView.isAttachedToWindow}, focus=${splashView.hasWindowFocus()}")
        }
        // If the view is not attached yet, the bitmap is kept in pendingBitmap rather than posted.
        if (splashView.isAttachedToWindow) splashView.post {
            splashView.showImage(ad.imageView, bitmap)
        } else splashView.pendingBitmap = bitmap
        // Visibility and focus are checked now, while show runs later from the posted message; a
        // view that is not shown and focused gets isImageTimeout instead.
        if (splashView.isShown && splashView.hasWindowFocus()) splashView.post { splashView.show() }
        else splashView.isImageTimeout = true
        // Only the report is wrapped in runCatching, so an exception earlier in this method
        // reaches the image loader.
        splashView.adsBean?.let { ads ->
            kotlin.runCatching {
                val eventParams = ads.eventParams()
                eventParams.cost = cost
                EventReporter.instance.report("sdk_ad_img_dld_suc", eventParams)
            }
        }
    }

    override fun onImageLoadFailed(cause: Throwable?) {
        // Failure changes no view state; it only reports the event, with the stack trace or an
        // empty message.
        val cost = System.currentTimeMillis() - startTime
        splashView.adsBean?.let { ads ->
            kotlin.runCatching {
                val eventParams = ads.eventParams()
                eventParams.cost = cost
                eventParams.message = cause?.stackTraceToString() ?: ""
                EventReporter.instance.report("sdk_ad_img_dld_fail", eventParams)
            }
        }
    }
}
