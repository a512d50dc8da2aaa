/*
 * Builds a one-line feed ad strip in code: an ad icon at the left, an optional title beside it, a
 * close icon pinned to the right and an AdxClickButton just left of that close icon. Children are
 * created in the constructor with generated ids, so RelativeLayout rules can place them against
 * each other. The host sets onClickCallback and onCloseCallback, then calls setData, which fills
 * in the title and hands the ad to the button, where download tracking and touch handling are set
 * up.
 */
package com.elvazo.ltadsdk.adx.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.core.download.SYDownloadListenerInner
import com.elvazo.ltadsdk.core.download.SYDownloadTask
import com.elvazo.ltadsdk.adcore.AdItem
import com.elvazo.ltadsdk.adcore.ScreenUtils
import com.elvazo.ltadsdk.adcore.SdkLogger

class AdxFeedAttachView : RelativeLayout {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        iconView = ImageView(context)
        iconView.setImageResource(R.mipmap.ltad_icon_ad)
        iconView.id = View.generateViewId()
        // Sizes are given in dp and converted by dp2px, so the icon and the close view are each
        // 16dp square.
        RelativeLayout.LayoutParams(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16)).let {
            addView(iconView, it)
        }
        titleView = TextView(context)
        titleView.textSize = 12f
        // The generated ids are needed before the RIGHT_OF and LEFT_OF rules below can refer to
        // these views.
        titleView.id = View.generateViewId()
        titleView.setTextColor(resources.getColor(R.color.ltad_color_gray))
        RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).let {
            // The title has no vertical rule, so it sits at the top of the strip, to the right of
            // the icon with a 5dp gap.
            it.addRule(RelativeLayout.RIGHT_OF, iconView.id)
            it.leftMargin = ScreenUtils.dpToPx(5)
            addView(titleView, it)
        }
        closeView = ImageView(context)
        closeView.setImageResource(R.mipmap.ltad_icon_close)
        closeView.id = View.generateViewId()
        RelativeLayout.LayoutParams(ScreenUtils.dpToPx(16), ScreenUtils.dpToPx(16)).let {
            it.addRule(ALIGN_PARENT_RIGHT)
            it.addRule(CENTER_VERTICAL)
            // The close listener reads onCloseCallback on each tap, so a callback set after
            // construction still runs; with none set, a tap does nothing.
            closeView.setOnClickListener {
                onCloseCallback?.invoke()
            }
            addView(closeView, it)
        }
        downloadButton = AdxClickButton(context)
        downloadButton.textSize = 12f
        downloadButton.id = View.generateViewId()
        downloadButton.setTextColor(resources.getColor(R.color.ltad_color_white))
        downloadButton.setBackgroundResource(R.drawable.ltad_bg_feed_attach_button)
        downloadButton.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(3), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(3))
        downloadButton.minWidth = ScreenUtils.dpToPx(60)
        downloadButton.gravity = Gravity.CENTER
        // Called after the button exists and before it is added, since setupListeners uses
        // downloadButton.
        setupListeners()
        RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).let {
            // The button's right edge sits 10dp left of the close icon, so it grows leftward with
            // its text, and minWidth keeps it at least 60dp wide.
            it.addRule(LEFT_OF, closeView.id)
            it.rightMargin = ScreenUtils.dpToPx(10)
            addView(downloadButton, it)
        }
    }

    lateinit var iconView: ImageView
    lateinit var titleView: TextView
    lateinit var closeView: ImageView
    lateinit var downloadButton: AdxClickButton

    var onClickCallback: (() -> Unit)? = null
    var onCloseCallback: (() -> Unit)? = null

    fun setupListeners() {
        // Forwards to the view's own callback at call time, so onClickCallback may be set or
        // changed after setupListeners runs.
        downloadButton.onClickCallback = {
            onClickCallback?.invoke()
        }
        // Every download event is received here and ignored; the button still updates its own
        // label and reports the events itself.
        downloadButton.setDownloadListener(object : SYDownloadListenerInner {
            override fun onDownloadStart(task: SYDownloadTask) {

            }

            override fun onDownloadUpdate(
                task: SYDownloadTask,
                progress: Long,
                totalLength: Long
            ) {

            }

            override fun onDownloadPaused(task: SYDownloadTask) {

            }

            override fun onDownloadFailed(
                task: SYDownloadTask,
                errorCode: Int,
                errorMsg: String?
            ) {
            }

            override fun onDownloadCompleted(task: SYDownloadTask) {

            }

            override fun onInstalled(requestId: String) {

            }

            override fun onInstallStart(requestId: String) {

            }
        })
    }

    /**
     * Visibility is recomputed on each call, so an ad with no title hides the title view and a
     * later ad with one shows it again; any exception is logged and leaves the remaining steps
     * unapplied.
     */
    fun setData(ads: AdItem) {
        try {
            titleView.text = ads.title
            titleView.visibility = if (TextUtils.isEmpty(ads.title)) View.GONE else View.VISIBLE
            // Setting adsBean on the button binds its download tracker and replaces its touch
            // listener.
            downloadButton.adsBean = ads
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
