/*
 * Base class for feed-style ad views; a subclass supplies only the layout, and construction
 * inflates it, finds the optional child views by ID and wires the compliance and attach callbacks.
 * setData then binds one FeedExpressAdImpl: title, image, compliance info, touch handling and the
 * interaction widget, and it registers exposure tracking on this view. Exposure, click and close
 * events come back through onShown, markAndShow and reportAdClose, which forward to the ad's
 * adInteractionListener. The view also re-registers exposure when it is re-attached after a
 * detach, and onCleared drops its references and unregisters tracking.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.adx.ui.view.AdxComplianceView
import com.elvazo.ltadsdk.adx.ui.view.AdxFeedAttachView
import com.elvazo.ltadsdk.ui.view.AdInteractionView
import com.elvazo.ltadsdk.ui.view.AdRoundImageView

abstract class FeedAdView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseAdView(context, attrs, defStyleAttr) {

    /**
     * Binds one ad to the views found by initViews; each child view is optional, so every step is
     * null-safe and a missing view simply skips its part.
     */
    open fun setData(feedExpressAdSource: FeedExpressAdImpl) {
        try {
            // Stored first because onShown, markAndShow, reportAdClose and onAttachedToWindow all
            // read adInfo later.
            this.adInfo = feedExpressAdSource
            setAd(feedExpressAdSource)
            attachView?.setData(feedExpressAdSource.source)
            val appAd = feedExpressAdSource.source.complianceInfo
            // Applied before the branch, so the icon stays disabled whether the compliance view
            // ends up visible or gone.
            complianceView?.setNeedAdIcon(false)
            // Compliance details are shown only when appBean is non-null and isAppAd() is true;
            // either check failing hides the view.
            if (appAd != null && feedExpressAdSource.source.isDownloadApp) {
                complianceView?.visibility = View.VISIBLE
                val complianceInfo = ComplianceView.ComplianceInfo(
                    appAd.appName,
                    appAd.packageName,
                    appAd.appVersion,
                    appAd.descUrl,
                    appAd.privacyUrl,
                    appAd.permissionUrl,
                    appAd.developer,
                    appAd.appFiling
                )
                complianceView?.adsBean = feedExpressAdSource.source
                complianceView?.setComplianceInfo(complianceInfo)
            } else {
                complianceView?.visibility = View.GONE
            }
            tvTitle?.let {
                it.setText(feedExpressAdSource.source.title)
            }
            ivImage?.let { imageView ->
                val imageUrl = feedExpressAdSource.source.imageUrl() ?: ""
                ImageLoader.load(imageView, imageUrl, null)
            }
            // Registers on every setData call; onAttachedToWindow may register again after a
            // detach.
            registerExposure(feedExpressAdSource)
            SdkLogger.debug(
                "isVideoAd " +
                        "ad.source.isVideoAd=${
                            feedExpressAdSource.source.isVideoAd
                        }"
            )
            ivImage?.visibility = View.VISIBLE
            // Without a touch action, this method sets no touch listener on the view.
            if (feedExpressAdSource.source.isTouchEnabled()) {
                val allowTouchClick = feedExpressAdSource.source.allowTouchClick()
                val touchListener = TouchListener()
                touchListener.onClickCallback = {
                    handleClick()
                }
                touchListener.allowTouchClick = allowTouchClick
                setOnTouchListener(touchListener)
            }

            // The interaction view is configured only for interaction types 3, 4 and 5; for any
            // other type its visibility is left as it was.
            interactionView?.let { interaction ->
                if (feedExpressAdSource.source.interactionType == 3
                    || feedExpressAdSource.source.interactionType == 4
                    || feedExpressAdSource.source.interactionType == 5
                ) {
                    interaction.visibility = View.VISIBLE
                    interaction.setWipeOverlayCorners(ScreenUtils.dpToPx(10))
                    interaction.setWipeOverlayUrl(feedExpressAdSource.source.imageUrl())
                    interaction.setSlideMinDistance(feedExpressAdSource.source.getSlideMinDistance())
                    interaction.setFrom("feed")
                    interaction.setShakeNeedVibrator(feedExpressAdSource.source.shakeNeedVibrator())
                    val requestId = feedExpressAdSource.source.requestId;
                    interaction.bindRequest(
                        requestId,
                        300,
                        feedExpressAdSource.source.interactionData()
                    )

                    // 设置摇动传感器播放回调
                    interaction.setOnShakeStartCallback {
                        feedExpressAdSource.source?.let { adItem ->
                            try {
                                val params = adItem.eventParams()
                                params.putExtra("sensitivity", adItem.sensitivity())
                                params.putExtra("mode", adItem.mode())
                                params.putExtra("hitcount", adItem.hitCount())
                                params.putExtra("shakev", adItem.shakeV())
                                // Elapsed milliseconds since the ad item's createTime, measured
                                // when shaking starts.
                                params.putExtra("duration", System.currentTimeMillis() - adItem.createTime)
                                EventReporter.instance.report("sdk_ad_shake_start", params)
                            } catch (e: Throwable) {
                                SdkLogger.logException(e)
                            }
                        }
                    }
                    // 设置摇动收集数据回调
                    if (SdkHolder.needShakeDebugView) {
                        // Registered only when the SDK holder enables needShakeDebugView;
                        // otherwise collected shake data is not reported.
                        interaction.setOnShakeCollectInfoCallback { data ->
                            AdEventTracker.reportShakeInfo(feedExpressAdSource.source, data)
                        }
                    }
                    // Inside this plain lambda, this is the enclosing FeedAdView, so the container
                    // handed back is this ad view.
                    interaction.setOnGetContainerCallback {
                        return@setOnGetContainerCallback this
                    }
                    interaction.setAllowTouchClick(feedExpressAdSource.source.allowTouchClick())
                    interaction.setShakeParams(
                        feedExpressAdSource.source.sensitivity(),
                        feedExpressAdSource.source.hitCount(),
                        feedExpressAdSource.source.mode(),
                        feedExpressAdSource.source.shakeTime(),
                        feedExpressAdSource.source.shakeV()
                    )
                    // Called last, after the overlay, request binding, callbacks and shake
                    // parameters are in place.
                    interaction.setInteractionType(
                        feedExpressAdSource.source.interactionType,
                        feedExpressAdSource.source.isTouchEnabled(),
                        feedExpressAdSource.source.isDownloadApp
                    )
                }
            }
        } catch (e: Throwable) {
            // Any exception ends the remaining binding steps, so the view can be left partly
            // bound; it is only logged.
            SdkLogger.logException(e)
        }
    }


    /**
     * These references are filled by initViews and stay null when the layout lacks the ID or
     * getLayoutId returns 0.
     */
    var complianceView: AdxComplianceView? = null
    var attachView: AdxFeedAttachView? = null
    var adInfo: FeedExpressAdImpl? = null
    var tvTitle: TextView? = null
    var ivImage: AdRoundImageView? = null
    var interactionView: AdInteractionView? = null

    /**
     * The tracker key is the ad item's hashCode as a string; 1000 and 0.1f are the arguments
     * passed to getExposureDuration and getExposureRatio, and onShown runs as the exposure
     * callback.
     */
    fun registerExposure(feedExpressAdSource: FeedExpressAdImpl) {
        ExposureTracker.getInstance().register(
            this,
            feedExpressAdSource.source.hashCode().toString(),
            feedExpressAdSource.source.adCodeId(), feedExpressAdSource.source.getExposureDuration(1000),
            feedExpressAdSource.source.getExposureRatio(0.1f), false,
            { onShown() },
            null,
            feedExpressAdSource.source.getExposureExtras()
        )
    }

    /**
     * Called during construction via init, so an implementation must not read subclass properties
     * that are not yet initialized; returning 0 skips inflation.
     */
    abstract fun getLayoutId(): Int;


    /**
     * Runs after the property initializers declared above it, so the views assigned by initViews
     * are not reset to null; moving those declarations below this block would wipe them.
     */
    init {
        initViews()
    }

    open fun initViews() {
        try {
            val layoutId = getLayoutId();
            if (layoutId != 0) {
                // Inflating with this as the root attaches the layout's children directly to this
                // view, which lets findViewById below locate them.
                LayoutInflater.from(context).inflate(layoutId, this);
                attachView = findViewById(R.id.syad_attach_view)
                complianceView = findViewById(R.id.syad_compliance_view)
                tvTitle = findViewById(R.id.syad_tv_feed_title)
                ivImage = findViewById(R.id.syad_iv_feed_img)
                interactionView = findViewById(R.id.syad_interaction_view)
                interactionView?.let { interactionView ->
                    interactionView.setOnActionListener(object :
                        AdInteractionView.OnActionListener {
                        // A null event is ignored; otherwise the click goes to handleClick with 0.
                        override fun onTouchClick(event: MotionEvent?) {
                            if (event == null)
                                return
                            handleClick(0)
                        }

                        override fun onShowCallback(requestId: String?, interactionType: Int) {
                        }

                    })

                    // 设置摇动区域
                    val viewWidth = ScreenUtils.dpToPx(60)
                    val viewHeight = ScreenUtils.dpToPx(60)
                    val textWidth = ScreenUtils.dpToPx(40)
                    val textHeight = ScreenUtils.dpToPx(40)
                    // Icon and text sizes are converted from dp; each layout-params change has its
                    // own try, so a failure on the icon does not skip the text.
                    interactionView.shakeView?.let { shakeView ->
                        try {
                            val iconLayoutParams = shakeView.iconView.layoutParams
                            iconLayoutParams.width = viewWidth
                            iconLayoutParams.height = viewHeight
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                        }
                        try {
                            val layoutParamsText = shakeView.textView.layoutParams
                            layoutParamsText.width = textWidth
                            layoutParamsText.height = textHeight
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                        }
                    }
                    // Construction-time shake defaults; setData later passes the ad's own values
                    // through setShakeParams on the interaction view.
                    interactionView.shakeView?.let { shakeView ->
                        shakeView.sensitivity = 15
                        shakeView.hitCount = 11
                    }
                }

            }
            // Wired even when nothing was inflated; with null views these calls do nothing.
            complianceView?.onGetClickInfo = { clickInfo }
            complianceView?.onClickCallback = { handleClick() }
            attachView?.onClickCallback = {
                handleClick()
            }
            attachView?.onCloseCallback = {
                reportAdClose()
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    /**
     * Becomes true on detach and is cleared on the next attach; it separates a re-attach from the
     * first attach.
     */
    var mPreCallDetached: Boolean = false

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // The first attach does not register here, because setData already did; after a
            // detach, exposure is registered again only if the view has not been exposed yet.
            if (mPreCallDetached) {
                adInfo?.let { adInfo ->
                    if (!isAdShown()) {
                        registerExposure(adInfo)
                    }
                }
            }
            mPreCallDetached = false
        } catch (e: Throwable) {
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Set after super, so the next onAttachedToWindow knows this view was detached.
        mPreCallDetached = true
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * The base handling runs first; the listener hears of the click only when tryMarkBidLost()
     * returns true.
     */
    override fun markAndShow() {
        super.markAndShow();
        SdkLogger.debug("feedexpress call click")
        adInfo?.let { adInfo ->
            try {
                if (adInfo.tryMarkBidLost())
                    adInfo.adInteractionListener?.onFeedAdClick(adInfo)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun reportAdClose() {
        super.reportAdClose()
        try {
            // The view removes itself from a ViewGroup parent before the close listener runs; a
            // null or non-ViewGroup parent skips removal.
            val p = parent
            if (p is ViewGroup) {
                p.removeView(this)
            }

            adInfo?.let { adInfo ->
                try {
                    // The inner try means a listener failure is logged without reaching the outer
                    // handler, while a removal failure skips the listener entirely.
                    adInfo.adInteractionListener?.onFeedAdClose(adInfo)
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                }
            }

        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun onShown() {
        super.onShown()
        if (SdkLogger.enabled) {
            // Logs only when showCount equals 1, and only if logging is enabled.
            if (showCount == 1) {
                SdkLogger.debug("feedexpress call show")
            }
        }
        adInfo?.let { adInfo ->
            try {
                // Forwarded only when tryMarkResultUsed() returns true.
                if (adInfo.tryMarkResultUsed())
                    adInfo.adInteractionListener?.onFeedAdShow(adInfo)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
    }

    /** Binds the current ad again (its image is loaded anew). */
    fun reload() {
        adInfo?.let { setData(it) }
    }

    /** The ad is destroyed: the view lets go of it. */
    fun release() {
        onCleared()
    }

    /**
     * Does not call super; it drops the view references and unregisters exposure tracking
     * whenever an ad is bound, alive or not.
     */
    override fun onCleared() {
        try {
            attachView = null
            complianceView = null
            tvTitle = null
            ivImage = null
            adInfo?.let {
                ExposureTracker.getInstance().unregister(this)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

}
