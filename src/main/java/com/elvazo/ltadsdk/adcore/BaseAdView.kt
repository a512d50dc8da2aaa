/*
 * Hosts an ad's rendered content as a FrameLayout and ties it to one ad bean's lifecycle events.
 * setAd binds the wrapper and its bean and hands the bean to the click helper. dispatchTouchEvent
 * records the down and up points into clickInfoData, and handleClick runs the helper's click and,
 * on success, marks the ad shown and reports the click with that data. Attaching reports a load
 * once, detaching unregisters the download listener and releases the helper, and showDialog opens
 * a detail dialog until dialogShown is set.
 */
package com.elvazo.ltadsdk.adcore

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import com.elvazo.ltadsdk.core.download.SYDownloadListenerInner
import com.elvazo.ltadsdk.core.download.SYDownloadNotifier

open class BaseAdView : FrameLayout, AdShowable {
    /**
     * Set together with adWrapper by setAd; most methods return early or do nothing while it is
     * null.
     */
    var adsBean: AdItem? = null
    var mAdClickHelper: AdClickHelper2? = null
    var downloadListener: SYDownloadListenerInner? = null
    /**
     * Set on the first attach and never cleared in this class, so the load report and the adload
     * result run only while it is still false.
     */
    var attached = false
    /**
     * Incremented on every onShown call, including calls that report nothing because the ad was
     * already shown.
     */
    var showCount = 0
    /**
     * True only between markAndShow and the onShown it calls, so reportShow receives true only for
     * shows started through markAndShow.
     */
    var adShowPending = false
    var adDialog: AdDialog? = null
    var adWrapper: AbstractBiddingAd? = null
    /**
     * Set to true once a click callback reports success.
     */
    var alreadyClick = false

    val clickInfoData = ClickInfo()
    /**
     * Width and height are refreshed from the last measure pass on each read, so a report made
     * before the view is measured carries 0 by 0.
     */
    val clickInfo: ClickInfo
        get() {
            clickInfoData.width = measuredWidth
            clickInfoData.height = measuredHeight
            return clickInfoData
        }

    /**
     * init runs from the constructor so the download listener and click helper exist before setAd
     * binds an ad to the helper.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun init() {
        adShowPending = false
        // The helper is handed this same listener, which is built around this view.
        downloadListener = AdDownloadListener(this)
        mAdClickHelper = AdClickHelper2()
        mAdClickHelper?.downloadListener = downloadListener
    }

    open fun markAndShow() {
        // Does nothing if the bean is already marked showed; otherwise the show is flagged as
        // pending for onShown.
        if (!isAdShown()) {
            adShowPending = true
            onShown()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    clickInfoData.downX = event.x
                    clickInfoData.downY = event.y
                    // Down time uses wall-clock milliseconds, not the event's own uptime-based
                    // timestamp.
                    clickInfoData.downTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_UP -> {
                    clickInfoData.upX = event.x
                    clickInfoData.upY = event.y
                    SdkLogger.debug("dispatchTouchEvent mClickInfo=$clickInfoData")
                }
            }
        }
        // Coordinates are only recorded; every event is passed on unchanged to normal dispatch.
        return super.dispatchTouchEvent(event)
    }

    open fun reportAdClose() {
        // Nothing is reported without a bound bean; any failure while building or sending the
        // event is logged and swallowed.
        val bean = adsBean ?: return
        try {
            val params = bean.eventParams()
            params.putExtra("showed", bean.isShowReported)
            EventReporter.instance.report("sdk_ad_close", params)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    open fun onCleared() {
    }

    override fun isAdShown(): Boolean {
        // A missing bean counts as not shown.
        return adsBean?.isShowReported ?: false
    }

    open fun onShown() {
        val bean = adsBean
        // The show and the adshow result are reported only while the bean is not yet showed; the
        // pending flag is cleared and showCount grows either way.
        if (bean != null && !isAdShown()) {
            AdEventTracker.reportShow(bean, adShowPending)
            adWrapper?.processAdUseResult(true, "adshow")
        }
        adShowPending = false
        showCount++
        onShow()
    }

    fun showDialog(): Boolean {
        try {
            val bean = adsBean
            // Returns false once dialogShown is set, and true without creating anything if a
            // dialog is already on screen.
            if (bean == null || bean.dialogShown) return false
            if (adDialog?.isShowing == true) return true
            // Only an Activity context goes on to the dialog.
            if (context !is Activity) return false
            // 检查所在 Activity 是否已结束或销毁
            val ctx = context
            try {
                if (ctx !is Activity) {
                    if (ctx !is ContextWrapper) {
                        return false
                    }
                    var baseContext = ctx.baseContext
                    while (baseContext is ContextWrapper) {
                        if (baseContext is Activity) {
                            if (!baseContext.isFinishing && !baseContext.isDestroyed) {
                                break
                            }
                            return false
                        }
                        baseContext = baseContext.baseContext
                    }
                } else {
                    // A finishing or destroyed Activity gets no dialog, since adding a window to
                    // it can throw.
                    if (ctx.isFinishing || ctx.isDestroyed) {
                        return false
                    }
                }
            } catch (e: Throwable) {
                SdkLogger.logException(e)
                return false
            }
            val dialog = AdDialog(context)
            dialog.bind(bean.title, bean.summary(), bean.detail, null)
            // dialogShown is set only from the dialog's action callback, not when it is displayed.
            dialog.onAction = { adsBean?.dialogShown = true }
            adDialog = dialog
            // adDialog keeps the instance so a repeat call while it is showing returns true
            // instead of stacking a second dialog.
            dialog.display()
            return true
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!attached) {
            try {
                val bean = adsBean
                // isLoadReported lives on the bean, so another view bound to the same bean does not
                // report sdk_ad_load again.
                if (bean != null && !bean.isLoadReported) {
                    bean.isLoadReported = true
                    // A loadTime still at 0 is replaced by the attach time before it is reported.
                    if (bean.loadTime == 0L) {
                        bean.loadTime = System.currentTimeMillis()
                    }
                    val params = bean.eventParams()
                    params.putExtra("destroy", bean.destroyed)
                    EventReporter.instance.report("sdk_ad_load", params)
                }
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
            // Runs on first attach even when the bean is null or the report failed.
            adWrapper?.processAdUseResult(true, "adload")
        }
        attached = true
    }

    override fun onDetachedFromWindow() {
        try {
            // Teardown errors are logged so detaching does not throw out of the view.
            super.onDetachedFromWindow()
            val listener = downloadListener
            if (listener != null) {
                // Unregisters only when the bound bean has a download key.
                val key = adsBean?.downloadInfo?.key
                if (key != null) {
                    SYDownloadNotifier.getInstance().unRegister(key, listener)
                }
            }
            mAdClickHelper?.release()
        } catch (t: Throwable) {
            SdkLogger.logException(t)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    /** The exposure tracker saw the ad on screen. */
    open fun handleShow() {
        if (!isAdShown()) onShown()
    }

    /** The user closed the ad. */
    open fun handleClose() {
        onClose()
    }

    /** Stops following the view's exposure. */
    open fun unregisterExposure() {
    }

    /** A click went through; subclasses tell their listener. */
    open fun onClick() {
    }

    /** The ad was shown; subclasses tell their listener. */
    open fun onShow() {
    }

    /** The ad was closed: reports the close; subclasses tell their listener. */
    open fun onClose() {
        reportAdClose()
    }

    /** Puts this view into the host's container; false when it cannot be shown there. */
    open fun checkContainer(container: ViewGroup): Boolean {
        return false
    }

    /**
     * Passing null clears both the wrapper and the bean and binds null to the click helper.
     */
    fun setAd(adWrapper: AbstractBiddingAd?) {
        this.adWrapper = adWrapper
        this.adsBean = adWrapper?.source
        // A new DownloadTaskCallback built around this view is created for each bind.
        mAdClickHelper?.bind(this.adsBean, DownloadTaskCallback(this))
    }

    fun setShakeInfo(shakeInfo: ShakeInfo?) {
        clickInfoData.shakeInfo = shakeInfo
    }

    /**
     * actionType defaults to 1 and is passed through to the click report unchanged.
     */
    open fun handleClick(actionType: Int = 1) {
        if (adsBean == null) return
        mAdClickHelper?.click(context) { isSuccess ->
            if (isSuccess) {
                alreadyClick = true
                markAndShow()
                AdEventTracker.reportClick(adsBean, clickInfo, actionType)
                onClick()
            }
        }
    }
}
