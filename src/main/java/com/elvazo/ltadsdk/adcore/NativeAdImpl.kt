/*
 * Adapts one AdItem to the SYNativeAd interface: title, description, images, icon and compliance
 * data are read straight from the item, while click registration, the download listener and the
 * download status go through a single AdClickHelper. registerViewForInteraction stores the
 * container that destroy later releases through ViewTracker, so that release only happens after a
 * registration. Most accessors catch any Throwable, log it and fall back to null or 0 instead of
 * throwing to the caller.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.api.ad.SYAdComplianceInfo
import com.elvazo.ltadsdk.api.ad.SYDownloadListener
import com.elvazo.ltadsdk.api.ad.SYImage
import com.elvazo.ltadsdk.api.ad.SYNativeAd
import com.elvazo.ltadsdk.api.ad.SYVideoInfo

internal class NativeAdImpl(source: AdItem) : AbstractBiddingAd(source), SYNativeAd {

    /**
     * Set by registerViewForInteraction and cleared by destroy; it is null before registration and
     * after destroy.
     */
    var container: ViewGroup? = null
    val viewHandler = AdClickHelper(this)
    @JvmField
    var videoListener: SYNativeAd.AdVideoListener? = null

    /**
     * Each raw image becomes an SYImage with the same url, width and height. The result is null
     * when imageInfo or its list is absent or when mapping throws, and an empty list when the list
     * exists but holds nothing.
     */
    override fun getImageList(): List<SYImage>? {
        try {
            val imageList = source.imageInfo?.images
            return imageList?.map { image ->
                SYImage(image.url, image.width, image.height)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
        return null
    }

    override fun getCustomVideo(): SYVideoInfo? = null

    override fun getTitle(): String = source.title

    override fun getDescription(): String = source.desc

    override fun getTemplateType(): Int {
        // Special templates always report 1. Otherwise the item's own templateType is used, and a
        // missing imageInfo makes the !! throw, which is logged and turned into 0.
        return if (source.isSpecialTemplate()) 1
        else try {
            source.imageInfo!!.templateType
        } catch (e: Exception) {
            SdkLogger.logException(e)
            0
        }
    }

    override fun getAdIcon(): String = source.adIcon

    override fun getButtonText(): String = source.buttonText

    override fun getVideoView(context: Context?): View? {
        return null
    }

    /**
     * Decodes the bundled ad-logo mipmap on every call, so callers get a fresh Bitmap each time;
     * it yields null when no app context is set or decoding throws.
     */
    override fun getAdLogo(): Bitmap? {
        try {
            val context = SdkContext.appContext()
            context?.resources?.let { resources ->
                return BitmapFactory.decodeResource(resources, R.mipmap.ltad_icon_ad)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
        return null
    }

    /**
     * Copies the item's compliance fields one to one, and returns null when the item carries none.
     */
    override fun getComplianceInfo(): SYAdComplianceInfo? {
        return source.complianceInfo?.run {
            SYAdComplianceInfo(
                appName, packageName, appVersion,
                descUrl, privacyUrl, permissionUrl, developer, appFiling
            )
        }
    }

    override fun registerViewForInteraction(container: ViewGroup, clickViews: MutableList<View>, listener: SYNativeAd.AdInteractionListener?) {
        try {
            this.container = container
            viewHandler.registerView(container, clickViews, listener)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun setVideoListener(listener: SYNativeAd.AdVideoListener) {
        this.videoListener = listener
    }

    override fun setDownloadListener(listener: SYDownloadListener) {
        viewHandler.downloadListener = listener
    }

    override fun destroy() {
        try {
            // super.destroy runs first inside the same try, so if it throws, the listener clearing
            // and view release below are skipped and only the log happens.
            super.destroy()
            val container = this.container
            // Unless the helper's options ask to keep them, both listeners are dropped so no
            // callbacks arrive after destroy.
            if (!viewHandler.options.keepListeners()) {
                viewHandler.interactionListener = null
                viewHandler.downloadListener = null
            }
            // The container is released from ViewTracker only if one was registered and the
            // options allow it. It is nulled either way, so a second destroy releases nothing.
            if (container != null && viewHandler.options.releaseViewOnDestroy()) {
                ViewTracker.instance.release(container)
            }
            this.container = null
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun getDownloadStatus(): Int {
        return viewHandler.downloadStatus
    }

    override fun isDownloadApp(): Boolean = source.isDownloadApp
}
