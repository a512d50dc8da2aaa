/*
 * The native ad's interaction: the host's container counts as shown once exposed, a tap on any
 * registered click view is the click (download or landing page through AdClickHelper2), and the
 * host's interaction listener hears both.
 */
package com.elvazo.ltadsdk.adcore

import android.view.View
import android.view.ViewGroup
import com.elvazo.ltadsdk.api.ad.SYDownloadListener
import com.elvazo.ltadsdk.api.ad.SYNativeAd
import com.elvazo.ltadsdk.core.download.SYDownloadManager

internal class AdClickHelper(val ad: NativeAdImpl) {
    /**
     * Handed on to the click helper, which registers it for the download that a click starts; the
     * listener it replaces (or destroy's null) no longer hears that download.
     */
    var downloadListener: SYDownloadListener? = null
        set(value) {
            clickHelper.release()
            field = value
            clickHelper.downloadListener = value
        }
    var interactionListener: SYNativeAd.AdInteractionListener? = null
    val options = Options()
    private val clickHelper = AdClickHelper2()
    private val clickInfo = ClickInfo()
    private var shown = false

    /** Whether destroy keeps the host's listeners, and whether it lets go of the registered views. */
    class Options {
        fun keepListeners(): Boolean = false
        fun releaseViewOnDestroy(): Boolean = true
    }

    class ClickCallbackHolder(val callback: () -> Unit)

    val downloadStatus: Int
        get() = ad.source.downloadInfo?.let { SYDownloadManager.getInstance().taskOf(it.url)?.status } ?: 0

    fun registerView(container: ViewGroup, clickViews: MutableList<View>, listener: SYNativeAd.AdInteractionListener?) {
        interactionListener = listener
        clickHelper.bind(ad.source) {}
        ViewTracker.instance.track(container, clickViews)
        for (view in clickViews) {
            view.setOnClickListener { clickHelper.click(it.context, BooleanCallbackLambda(ClickAction(this))) }
        }
        val source = ad.source
        ExposureTracker.getInstance().register(
            container, source.hashCode().toString(), source.adCodeId(), source.getExposureDuration(1000),
            source.getExposureRatio(0.5f), false, { onShown() }, null, source.getExposureExtras()
        )
    }

    private fun onShown() {
        if (shown) return
        shown = true
        AdEventTracker.reportShow(ad.source, false)
        ad.processAdUseResult(true, "adshow")
        interactionListener?.onAdShow(ad)
    }

    /** Reports the click of the native ad. */
    fun handleClick() {
        AdEventTracker.reportClick(ad.source, clickInfo, 1)
    }

    companion object {
        /** Tells the helper's interaction listener of the click. */
        fun notifyListeners(helper: AdClickHelper) {
            helper.interactionListener?.onAdClicked(helper.ad)
        }

        /** Logs that a click callback ran. */
        fun notifyClick(callback: () -> Unit) {
            SdkLogger.debug("native click callback done")
        }
    }
}

/** The helper a click belongs to. */
internal class ClickAction(val helper: AdClickHelper)
