/*
 * Shows a fixed-style label that, when tapped, opens a feedback dialog for the bound ad, or only
 * shows a toast when feedback for that ad was already submitted. The click handler takes its
 * context from realContextWeak when that reference is set, and otherwise from the view itself. The
 * dialog it creates is kept in feedbackDialog, so a second tap while it is showing does nothing.
 * Submission is recorded on the AdItem through the dialog's onSubmitted callback, so the flag
 * stays with the ad rather than with the view. Every Throwable raised during the click is logged
 * and swallowed.
 */
package com.elvazo.ltadsdk.adx.ui.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.widget.TextView
import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.adcore.AdItem
import com.elvazo.ltadsdk.adcore.FeedbackDialog
import com.elvazo.ltadsdk.adcore.SdkLogger
import com.elvazo.ltadsdk.adcore.ToastUtil
import java.lang.ref.WeakReference

class AdFeedbackEntryView : TextView {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The three- and four-argument constructors both call setupView, so styling and the click
     * listener are applied whichever one is used; the shorter forms delegate with null attrs and
     * style 0.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        this.setupView()
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        this.setupView()
    }

    // Context supplied by the host; used instead of the view's own context when set
    var realContextWeak: WeakReference<Context>? = null
    /**
     * Only a weak reference is held, so the host context can still be collected; once it is
     * cleared, taps find a null context and open nothing.
     */
    fun setRealContext(context: Context) {
        realContextWeak = WeakReference(context)
    }

    // Ad this feedback entry belongs to
    var adsBean: AdItem? = null
    // Feedback dialog, kept so that a second one is not opened
    private var feedbackDialog: FeedbackDialog? = null

    /**
     * Applies the label text, white 14sp centred text and the background from resources, then
     * installs the click listener; calling it again replaces that listener.
     */
    fun setupView() {
        val label = context.resources.getString(R.string.ltad_ad_feedback)
        text = label
        setTextColor(context.resources.getColor(R.color.ltad_color_white))
        textSize = 14f
        gravity = android.view.Gravity.CENTER
        setBackgroundResource(R.drawable.ltad_bg_ad_feedback)
        setOnClickListener { v ->
            try {
                // With no adsBean set, a tap does nothing at all.
                adsBean?.let {
                    // A cleared weak reference gives no context at all
                    val context = if (realContextWeak != null) realContextWeak?.get() else context
                    // Feedback already submitted: only show a toast
                    if (it.feedbackSubmitted) {
                        // The toast appears only for an Activity context that is neither finishing
                        // nor destroyed; any other context returns silently.
                        if (context is Activity) {
                            try {
                                // Skip finishing or destroyed activities
                                if (context is Activity) {
                                    if (context.isFinishing || context.isDestroyed) return@setOnClickListener
                                } else if (context is ContextWrapper) {
                                    var baseContext: Context? = context.baseContext
                                    while (baseContext is ContextWrapper) {
                                        if (baseContext is Activity) {
                                            if (baseContext.isFinishing || baseContext.isDestroyed) return@setOnClickListener
                                            break
                                        }
                                        baseContext = baseContext.baseContext
                                    }
                                } else {
                                    return@setOnClickListener
                                }
                            } catch (e: Throwable) {
                                // A failure while reading the activity state is logged, and the
                                // tap ends without a toast.
                                SdkLogger.logException(e)
                                return@setOnClickListener
                            }
                            ToastUtil.show2(context, "您已成功提交反馈，请勿重复提交哦！")
                        }
                        // Returns whether or not a toast was shown, so an ad whose feedback was
                        // already submitted never reaches the dialog code below.
                        return@setOnClickListener
                    }
                    // Don't open a second dialog while one is showing
                    if (feedbackDialog != null && feedbackDialog?.isShowing() == true) {
                        return@setOnClickListener
                    }
                    // The context must exist
                    if (context == null) return@setOnClickListener
                    // Create the feedback dialog
                    FeedbackDialog(context).let { dialog ->
                        dialog.setInfo(it.requestId, it.feedbackExtras(), it.feedbackPayload, null)
                        // The lambda captures the AdItem (it) and not the view, so the flag stays
                        // on that ad even if the view is later given another ad.
                        dialog.onSubmit = {
                            // Mark the feedback as submitted
                            it.feedbackSubmitted = true
                        }
                        // The stored dialog is replaced only after the showing check above has
                        // passed, so the previous one is either null or no longer showing.
                        feedbackDialog = dialog
                    }
                    // Show the feedback dialog
                    feedbackDialog?.showDialog()
                }
            } catch (e: Throwable) {
                // Any exception from building or showing the dialog is logged, and the tap is
                // dropped.
                SdkLogger.logException(e)
            }
        }
    }
}
