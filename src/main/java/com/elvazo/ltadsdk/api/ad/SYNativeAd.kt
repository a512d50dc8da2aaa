/*
 * A native ad the host lays out itself: it reads the title, description, images, video, icon,
 * button text and compliance facts, then registers its container and click views, and the listener
 * hears the ad's shows and clicks.
 */
package com.elvazo.ltadsdk.api.ad

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

interface SYNativeAd : ClientBiddingAd {
    fun getImageList(): List<SYImage>?
    fun getCustomVideo(): SYVideoInfo?
    fun getTitle(): String
    fun getDescription(): String
    fun getTemplateType(): Int
    fun getAdIcon(): String
    fun getButtonText(): String
    fun getVideoView(context: Context?): View?
    fun getAdLogo(): Bitmap?
    fun getComplianceInfo(): SYAdComplianceInfo?
    fun registerViewForInteraction(container: ViewGroup, clickViews: MutableList<View>, listener: AdInteractionListener?)
    fun setVideoListener(listener: AdVideoListener)
    fun setDownloadListener(listener: SYDownloadListener)
    fun getDownloadStatus(): Int
    fun isDownloadApp(): Boolean

    interface AdInteractionListener {
        fun onAdClicked(ad: SYNativeAd)
        fun onAdShow(ad: SYNativeAd)
    }

    /**
     * Declares no methods, so any implementation satisfies it.
     */
    interface AdVideoListener
}
