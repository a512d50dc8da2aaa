/*
 * Renders a splash ad into a caller-supplied ViewGroup through one SplashView, which is created
 * lazily, bound to this ad and reused on later calls. showSplashView and showFullSplashView follow
 * the same steps: a missing group is reported as a container-null failure; otherwise the view is
 * created if needed, the event is reported to AdEventTracker and the group is passed to
 * checkContainer. Any error becomes an unknown render failure sent to the listener. destroy clears
 * the view and may drop the listener.
 */
package com.elvazo.ltadsdk.adcore

import android.view.ViewGroup
import android.widget.ImageView
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYSplashAd

/**
 * 开屏广告实现类。
 * 支持普通开屏和全屏开屏两种展示入口。
 */
class SplashAd2(source: AdItem) : AbstractBiddingAd(source), SYSplashAd {

    /** 开屏广告视图 */
    var splashView: SplashAdView? = null
    /** 广告交互回调 */
    var interactionListener: SYSplashAd.AdInteractionListener? = null

    /** The splash image, once SplashView has laid it out. */
    var imageView: ImageView? = null

    /** Whether the click (show) callback already went out; each goes out once. */
    var alreadyClicked = false
    var alreadyShown = false

    fun shouldReportClick(): Boolean {
        if (alreadyClicked) return false
        alreadyClicked = true
        return true
    }

    fun shouldReportShow(): Boolean {
        if (alreadyShown) return false
        alreadyShown = true
        return true
    }

    /** 设置广告交互回调 */
    override fun setAdInteractionListener(listener: SYSplashAd.AdInteractionListener) {
        interactionListener = listener
    }

    /**
     * 展示普通开屏广告视图。
     * 将广告内容渲染到指定的ViewGroup容器中。
     */
    override fun showSplashView(group: ViewGroup?) {
        try {
            if (SdkLogger.enabled) SdkLogger.debug("AdxSplashAd showSplashView1 mSplashView=$splashView")
            // A null container is reported through the listener instead of throwing, and in that
            // case nothing is created or tracked.
            if (group == null) {
                interactionListener?.onSplashAdShowFail(this, AdError(AdError.ERROR_SPLASH_CONTAINER_NULL))
            } else {
                // The view is built once with the first group's context; a later call, even with
                // another group, reuses it and only calls checkContainer again.
                if (splashView == null) {
                    splashView = SplashView(group.context, null).also { it.bindAd(this) }
                }
                if (SdkLogger.enabled) SdkLogger.debug("AdxSplashAd showSplashView2 mSplashView=$splashView")
                AdEventTracker.reportLoadStart(source, interactionListener == null, splashView == null)
                splashView?.checkContainer(group)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            try {
                // The listener call has its own try, so an exception thrown by the listener is
                // only logged and never leaves this method.
                interactionListener?.onSplashAdShowFail(this, AdError(AdError.ERROR_SPLASH_RENDER_UNKNOWN))
            } catch (e2: Throwable) {
                SdkLogger.logException(e2)
            }
        }
    }

    /**
     * 展示全屏开屏广告视图。
     * 与普通开屏实现方式相同。
     */
    override fun showFullSplashView(group: ViewGroup?) {
        try {
            if (SdkLogger.enabled) SdkLogger.debug("AdxSplashAd showSplashView1 mSplashView=$splashView")
            if (group == null) {
                interactionListener?.onSplashAdShowFail(this, AdError(AdError.ERROR_SPLASH_CONTAINER_NULL))
            } else {
                if (splashView == null) {
                    splashView = SplashView(group.context, null).also { it.bindAd(this) }
                }
                if (SdkLogger.enabled) SdkLogger.debug("AdxSplashAd showSplashView2 mSplashView=$splashView")
                AdEventTracker.reportLoadStart(source, interactionListener == null, splashView == null)
                splashView?.checkContainer(group)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            try {
                interactionListener?.onSplashAdShowFail(this, AdError(AdError.ERROR_SPLASH_RENDER_UNKNOWN))
            } catch (e2: Throwable) {
                SdkLogger.logException(e2)
            }
        }
    }

    /** 销毁广告，释放开屏视图和回调引用 */
    override fun destroy() {
        try {
            super.destroy()
            // onCleared runs before the reference is dropped, so a show after destroy builds a new
            // SplashView.
            splashView?.onCleared()
            splashView = null
            // The listener survives destroy while isAdAliveSafe still returns true.
            if (!isAdAliveSafe()) {
                interactionListener = null
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
