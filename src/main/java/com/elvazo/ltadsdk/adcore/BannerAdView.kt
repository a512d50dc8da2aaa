/*
 * Base banner view that inflates a subclass layout, fills it from a BannerAdInfo and passes show,
 * click and close events to the ad's interaction listener. Construction runs initViews, which
 * finds the child views and wires click and close handlers. setData must then be called to fill
 * those views and register with ExposureTracker. Exposure leads to handleShow, clicks from the
 * button, compliance view or touch listener lead to handleClick, and the close icon leads to
 * handleClose; each catches and logs its own errors.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.adx.ui.view.AdxClickButton
import com.elvazo.ltadsdk.adx.ui.view.AdxComplianceView
import com.elvazo.ltadsdk.ui.view.AdIconView
import com.elvazo.ltadsdk.ui.view.AdRoundImageView

abstract class BannerAdView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseAdView(context, attrs, defStyleAttr) {

    /**
     * Set by setData; while it is null, show and click events are not forwarded and handleClose
     * skips the close callback.
     */
    var adInfo: BannerAdInfo? = null

    /**
     * Filled by initViews; each stays null when the layout lacks that id or getLayoutId returns 0,
     * so every use is null-safe.
     */
    var complianceView: AdxComplianceView? = null
    var tvTitle: TextView? = null
    var tvDesc: TextView? = null
    var ivImage: AdRoundImageView? = null
    var btnAction: AdxClickButton? = null
    var ivClose: ImageView? = null
    var adIcon: AdIconView? = null

    /**
     * Called from the base constructor through initViews, before subclass properties are
     * initialised, so an override should return a constant resource id; 0 means no layout is
     * inflated.
     */
    abstract fun getLayoutId(): Int

    init {
        initViews()

    }

    /**
     * Unregisters any view that setData has filled; tracker errors are logged and swallowed.
     */
    override fun unregisterExposure() {
        try {
            val ad = adInfo
            if (ad != null) {
                ExposureTracker.getInstance().unregister(this)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun handleClick(actionType: Int) {
        super.handleClick(actionType)
        SdkLogger.log("banner call click")
        val ad = adInfo ?: return
        try {
            // onBannerAdClick is called only when tryMarkBidLost returns true; on false the base
            // class still handles the click, but the listener is not told.
            if (ad.tryMarkBidLost()) {
                ad.interactionListener?.onBannerAdClick(ad)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun handleClose() {
        super.handleClose()
        try {
            (parent as? ViewGroup)?.removeView(this)
            adInfo?.let { ad ->
                try {
                    ad.interactionListener?.onBannerAdClose(ad)
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                }
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    override fun handleShow() {
        super.handleShow()
        // Debug logging happens only on the first show, when showCount is 1.
        if (SdkLogger.enabled && showCount == 1) {
            SdkLogger.log("banner call show")
        }
        val ad = adInfo ?: return
        try {
            // onBannerAdShow fires only when tryMarkResultUsed returns true; other show events
            // reach only the base class.
            if (ad.tryMarkResultUsed()) {
                ad.interactionListener?.onBannerAdShow(ad)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    open fun initViews() {
        try {
            val layoutId = getLayoutId()
            // With a layout id of 0 nothing is inflated and every view field stays null, so the
            // wiring below does nothing.
            if (layoutId != 0) {
                LayoutInflater.from(context).inflate(layoutId, this)

                complianceView = findViewById(R.id.syad_compliance_view)
                tvTitle = findViewById(R.id.syad_tv_banner_ad_title)
                tvDesc = findViewById(R.id.syad_tv_banner_ad_desc)
                ivImage = findViewById(R.id.syad_iv_banner_ad_icon)
                btnAction = findViewById(R.id.syad_btn_action)
                ivClose = findViewById(R.id.syad_iv_ad_close)
                // Not every layout has an ad icon; lookup failures are ignored
                try {
                    adIcon = findViewById(R.id.syad_iv_adicon)
                } catch (e: Throwable) {
                }
            }

            btnAction?.onClickCallback = { handleClick() }
            complianceView?.apply {
                onGetClickInfo = { this@BannerAdView.clickInfo }
                onClickCallback = { this@BannerAdView.handleClick() }
            }
            ivClose?.setOnClickListener {
                handleClose()
            }

            // 公共属性配置
            adIcon?.apply {
                setTextColor(this@BannerAdView.resources.getColor(R.color.ltad_color_gray))
                val w = ScreenUtils.dpToPx(10)
                val h = ScreenUtils.dpToPx(10)
                // The inner icon becomes 10dp square only if it already has layout params;
                // assigning them back requests a new layout.
                mIvIcon.layoutParams?.let { params ->
                    params.width = w
                    params.height = h
                    mIvIcon.layoutParams = params
                }
            }

            ivImage?.setCornerRadius(ScreenUtils.dpToPx(5))
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    open fun setData(ad: BannerAdInfo) {
        try {
            this.adInfo = ad

            this.setAd(ad)

            btnAction?.adsBean = ad.source

            val appBean = ad.source.complianceInfo
            // App ads with an appBean show the compliance view in place of the description; every
            // other ad hides it and shows the description.
            complianceView?.setNeedAdIcon(false)
            complianceView?.setTextSize(10)
            if (appBean != null && ad.source.isDownloadApp) {
                complianceView?.visibility = View.VISIBLE
                val complianceInfo = ComplianceView.ComplianceInfo(
                    appName = appBean.appName,
                    packageName = appBean.packageName,
                    version = appBean.appVersion,
                    descUrl = appBean.descUrl,
                    privacyUrl = appBean.privacyUrl,
                    permissionUrl = appBean.permissionUrl,
                    developer = appBean.developer,
                    recordNum = appBean.appFiling,
                )
                complianceView?.adsBean = adsBean
                complianceView?.setComplianceInfo(complianceInfo)
                tvDesc?.visibility = View.GONE
            } else {
                complianceView?.visibility = View.GONE
                tvDesc?.visibility = View.VISIBLE
            }


            tvTitle?.text = ad.source.title
            tvDesc?.text = ad.source.desc

            ivImage?.let {
                ImageLoader.load(it, ad.source.imageUrl() ?: "", null)
            }
            // Tracking is keyed by the ad bean's hash code, passes 1000 and 0.5f to the duration
            // and ratio getters, and uses handleShow as the show callback.
            ExposureTracker.getInstance().register(
                this,
                ad.source.hashCode().toString(),
                ad.source.adCodeId(),
                ad.source.getExposureDuration(1000),
                ad.source.getExposureRatio(0.5f),
                false,
                { handleShow() },
                null,
                ad.source.getExposureExtras(),
            )
            // Touch handling is added only for touch-enabled ads; a click that TouchListener
            // detects goes to handleClick(1), and allowTouchClick sets its allowTouchClick flag.
            if (ad.source.isTouchEnabled()) {
                val allowTouchClick = ad.source.allowTouchClick()
                val touchListener = TouchListener()
                touchListener.onClickCallback = { handleClick(1) }
                touchListener.allowTouchClick = allowTouchClick
                setOnTouchListener(touchListener)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }

}
