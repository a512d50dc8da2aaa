/*
 * The interstitial's content, in its activity or its dialog: the ad's picture with a close
 * button; shown, click and close go to the ad's listener.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.view.Gravity
import android.widget.ImageView

class InterstitialAdView(context: Context, val ad: InterstitialAd2, private val onClosed: () -> Unit) :
    BaseAdView(context, null, 0) {
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val close = ImageView(context)
        close.setImageResource(com.elvazo.ltadsdk.R.mipmap.ltad_icon_close)
        addView(close, LayoutParams(ScreenUtils.dpToPx(24), ScreenUtils.dpToPx(24), Gravity.TOP or Gravity.END))
        close.setOnClickListener { handleClose() }
        imageView.setOnClickListener { handleClick() }
        setAd(ad)
        ImageLoader.load(imageView, ad.source.imageUrl() ?: "", null)
    }

    override fun onShow() {
        ad.interactionListener?.onInterstitialAdShow(ad)
    }

    override fun onClick() {
        ad.interactionListener?.onInterstitialAdClick(ad)
    }

    override fun onClose() {
        super.onClose()
        ad.interactionListener?.onInterstitialAdClose(ad)
        onClosed()
    }
}
