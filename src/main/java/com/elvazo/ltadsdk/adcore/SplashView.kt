/*
 * The splash ad's view: fills the host's container with the ad image and a skip button. The ad
 * counts as shown once its image is loaded while the view is on screen; a tap on the image is
 * the click; skip, or the end of the countdown, closes it.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class SplashView(context: Context, attrs: AttributeSet?) : SplashAdView(context, attrs, 0) {
    var isImageLoaded = false
    var isImageTimeout = false
    var pendingBitmap: Bitmap? = null
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val skipView = TextView(context).apply { text = "跳过 5" }
    private var secondsLeft = 5
    private var closed = false

    private val tick = object : Runnable {
        override fun run() {
            secondsLeft--
            if (secondsLeft <= 0) close() else {
                skipView.text = "跳过 $secondsLeft"
                postDelayed(this, 1000L)
            }
        }
    }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(skipView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        imageView.setOnClickListener { handleClick() }
        skipView.setOnClickListener {
            adInfo?.let { ad -> ad.interactionListener?.onSplashAdSkip(ad) }
            close()
        }
    }

    fun bindAd(ad: SplashAd2) {
        adInfo = ad
        ad.imageView = imageView
        setAd(ad)
    }

    override fun checkContainer(container: ViewGroup): Boolean {
        (parent as? ViewGroup)?.removeView(this)
        container.removeAllViews()
        container.addView(this, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val url = adsBean?.imageUrl() ?: ""
        ImageLoader.load(imageView, url, SplashImageLoadCallback(this, System.currentTimeMillis()))
        return true
    }

    fun showImage(view: ImageView?, bitmap: Bitmap?) {
        view?.setImageBitmap(bitmap)
    }

    /** The image is on screen: the ad is shown and the countdown starts. */
    fun show() {
        if (isAdShown()) return
        pendingBitmap?.let { showImage(imageView, it) }
        markAndShow()
        postDelayed(tick, 1000L)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus && isImageLoaded && isImageTimeout) show()
    }

    private fun close() {
        if (closed) return
        closed = true
        removeCallbacks(tick)
        onClose()
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun onCleared() {
        removeCallbacks(tick)
    }
}
