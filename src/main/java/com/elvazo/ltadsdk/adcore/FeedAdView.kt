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
            attachView?.setData(feedExpressAdSource.adItem)
            val appAd = feedExpressAdSource.adItem.appBean
            // Applied before the branch, so the icon stays disabled whether the compliance view
            // ends up visible or gone.
            complianceView?.setNeedAdIcon(false)
            // Compliance details are shown only when appBean is non-null and isAppAd() is true;
            // either check failing hides the view.
            if (appAd != null && feedExpressAdSource.adItem.isAppAd()) {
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
                complianceView?.setAdsBean(feedExpressAdSource.adItem)
                complianceView?.setComplianceInfo(complianceInfo)
            } else {
                complianceView?.visibility = View.GONE
            }
            tvTitle?.let {
                it.setText(feedExpressAdSource.adItem.getTitle())
            }
            ivImage?.let { ad ->
                val imageUrl = feedExpressAdSource.adItem.getImageInfo()?.url ?: ""
                ImageLoader.load(ad, imageUrl, null)
            }
            // Registers on every setData call; onAttachedToWindow may register again after a
            // detach.
            registerExposure(feedExpressAdSource)
            SdkLogger.debug(
                "isVideoAd " +
                        "ad.source.isVideoAd=${
                            feedExpressAdSource.adItem.isVideoAd
                        }"
            )
            ivImage?.visibility = View.VISIBLE
            // Without a touch action, this method sets no touch listener on the view.
            if (feedExpressAdSource.adItem.hasTouchAction()) {
                val allowTouchClick = feedExpressAdSource.adItem.allowTouchClick()
                val touchListener = TouchListener()
                touchListener.callback = {
                    handleClick()
                }
                touchListener.allowTouchClick = allowTouchClick
                setOnTouchListener(touchListener)
            }

            // The interaction view is configured only for interaction types 3, 4 and 5; for any
            // other type its visibility is left as it was.
            interactionView?.let { interaction ->
                if (feedExpressAdSource.adItem.getInteractionType() == 3
                    || feedExpressAdSource.adItem.getInteractionType() == 4
                    || feedExpressAdSource.adItem.getInteractionType() == 5
                ) {
                    interaction.visibility = View.VISIBLE
                    interaction.setWipeOverlayCorners(ScreenUtils.dpToPx(10))
                    interaction.setWipeOverlayUrl(feedExpressAdSource.adItem.getImageUrl())
                    interaction.setSlideMinDistance(feedExpressAdSource.adItem.getSlideMinDistance())
                    interaction.setFrom("feed")
                    interaction.setShakeNeedVibrator(feedExpressAdSource.adItem.shakeNeedVibrator())
                    val requestId = feedExpressAdSource.adItem.requestId;
                    val listenerMap = ListenerRegistry.listenerMap
                    interaction.bindRequest(
                        requestId,
                        300,
                        feedExpressAdSource.adItem.interactionData()
                    )

                    // 设置摇动传感器播放回调
                    interaction.setOnShakeStartCallback {
                        feedExpressAdSource.adItem?.let { adItem ->
                            try {
                                val params = adItem.buildEventParams()
                                params.put("sensitivity", adItem.sensitivity())
                                params.put("mode", adItem.mode())
                                params.put("hitcount", adItem.hitCount())
                                params.put("shakev", adItem.shakeV())
                                // Elapsed milliseconds since the ad item's createTime, measured
                                // when shaking starts.
                                params.duration = System.currentTimeMillis() - adItem.createTime
                                EventReporter.getInstance().report("sdk_ad_shake_start", params)
                            } catch (e: Throwable) {
                                SdkLogger.logException(e)
                            }
                        }
                    }
                    // 设置摇动收集数据回调
                    if (SdkHolder.holder().needShakeDebugView) {
                        // Registered only when the SDK holder enables needShakeDebugView;
                        // otherwise collected shake data is not reported.
                        interaction.setOnShakeCollectInfoCallback { data ->
                            AdEventTracker.reportShakeInfo(feedExpressAdSource.adItem, data)
                        }
                    }
                    // Inside this plain lambda, this is the enclosing FeedAdView, so the container
                    // handed back is this ad view.
                    interaction.setOnGetContainerCallback {
                        return@setOnGetContainerCallback this
                    }
                    interaction.setAllowTouchClick(feedExpressAdSource.adItem.allowTouchClick())
                    interaction.setShakeParams(
                        feedExpressAdSource.adItem.sensitivity(),
                        feedExpressAdSource.adItem.hitCount(),
                        feedExpressAdSource.adItem.mode(),
                        feedExpressAdSource.adItem.shakeTime(),
                        feedExpressAdSource.adItem.shakeV()
                    )
                    // Called last, after the overlay, request binding, callbacks and shake
                    // parameters are in place.
                    interaction.setInteractionType(
                        feedExpressAdSource.adItem.getInteractionType(),
                        feedExpressAdSource.adItem.hasTouchAction(),
                        feedExpressAdSource.adItem.isAppAd()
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
     * passed to getExposureTimeout and getExposureRatio, and onShown runs as the exposure
     * callback.
     */
    fun registerExposure(feedExpressAdSource: FeedExpressAdImpl) {
        ExposureTracker.getInstance().register(
            this,
            feedExpressAdSource.adItem.hashCode().toString(),
            feedExpressAdSource.adItem.codeId(), feedExpressAdSource.adItem.getExposureTimeout(1000),
            feedExpressAdSource.adItem.getExposureRatio(0.1f), false,
            { onShown() },
            null,
            feedExpressAdSource.adItem.extraMap()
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
            complianceView?.setOnGetClickInfo { getClickInfo() }
            complianceView?.setOnClickCallback { markAndShow() }
            attachView?.setOnClickCallback {
                markAndShow()
            }
            attachView?.setOnCloseCallback {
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
                    if (!isExposed()) {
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
     * The base handling runs first; the listener hears of the click only when isClickEnabled() is
     * true.
     */
    override fun markAndShow() {
        super.markAndShow();
        SdkLogger.debug("feedexpress call click")
        adInfo?.let { adInfo ->
            try {
                if (adInfo.isClickEnabled())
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
                (p as ViewGroup).removeView(this)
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
                // Forwarded only when isShowEnabled() is true.
                if (adInfo.isShowEnabled())
                    adInfo.adInteractionListener?.onFeedAdShow(adInfo)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
    }

    /**
     * Does not call super; it drops the view references and unregisters exposure tracking only
     * when isAliveSafe() is true.
     */
    override fun onCleared() {
        try {
            attachView = null
            complianceView = null
            tvTitle = null
            ivImage = null
            adInfo?.let { adInfo ->
                if (adInfo.isAliveSafe()) {
                    ExposureTracker.getInstance().unregister(this)
                }
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

}
