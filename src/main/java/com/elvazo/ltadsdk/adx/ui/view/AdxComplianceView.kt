/*
 * Opens an ad download detail screen when its ComplianceView base asks for one, passing the ad
 * through a shared registry instead of through the intent. openDetailDialog stores the AdItem
 * under a key taken from AdRegistry's counter. It puts that key and the current click info into
 * the intent, and registers a callback under the same key that forwards any result to
 * onClickCallback. The key is remembered in infoKey so that onDetachedFromWindow can remove that
 * callback.
 */
package com.elvazo.ltadsdk.adx.ui.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.elvazo.ltadsdk.adx.dialog.AdDownloadDetailDialog
import com.elvazo.ltadsdk.adcore.ActionCallback
import com.elvazo.ltadsdk.adcore.AdItem
import com.elvazo.ltadsdk.adcore.AdRegistry
import com.elvazo.ltadsdk.adcore.ClickInfo
import com.elvazo.ltadsdk.adcore.ComplianceView
import com.elvazo.ltadsdk.adcore.SdkLogger

class AdxComplianceView : ComplianceView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defaultStyle: Int) : super(context, attrs, defaultStyle)

    constructor(context: Context) : super(context, null)

    public var adsBean: AdItem? = null
    public var onGetClickInfo: (()-> ClickInfo?)? = null
    public var onClickCallback: (() -> Unit)? = null

    /**
     * Stays zero until a detail screen is opened; after that it holds the last key used, so only
     * the most recent callback is removed on detach.
     */
    private var infoKey = 0

    override fun openDetailDialog() {
        // With no ad bound, nothing is opened.
        adsBean?.let {
            try {
                Intent(context, AdDownloadDetailDialog::class.java).let { intent ->
                    // Register the ad under a fresh key so the detail screen can look it up
                    intent.putExtra("get_info_key", (synchronized(AdRegistry) {
                        try {
                            // decrementAndGet makes keys count down from the counter, so each
                            // opening gets a key different from earlier ones; if registration
                            // throws, 0 is used instead.
                            val key: Int = AdRegistry.idCounter.decrementAndGet()
                            AdRegistry.ads.put(key, it)
                            key
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                            0
                        }
                    }).also {
                        // The key is saved into infoKey before the callback registration below,
                        // which reads infoKey and not the local value.
                        infoKey = it
                    })
                    // NEW_TASK lets startActivity work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("click_info", onGetClickInfo?.invoke())
                    // Register the click callback under the same key
                    val callback = object : ActionCallback {
                        // Both arguments are ignored; every result is reported as a click.
                        override fun onResult(success: Boolean?, code: Int) {
                            onClickCallback?.invoke()
                        }
                    }
                    synchronized(AdRegistry) {
                        try {
                            AdRegistry.callbacks.put(infoKey, callback)
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                        }
                    }
                    context.startActivity(intent)
                }
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drop the callback registered for this view
        try {
            // Runs without the AdRegistry lock used for registration; a failure is logged and
            // detaching carries on.
            AdRegistry.callbacks.remove(infoKey)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
    }
}
