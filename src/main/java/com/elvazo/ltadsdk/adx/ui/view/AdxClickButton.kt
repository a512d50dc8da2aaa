/*
 * Acts as an ad's download and action button: it follows the bound ad's download through a
 * DownloadTracker, relabels itself by status, reports lifecycle events and forwards them to an
 * optional listener. The constructor builds the tracker and its listener before any ad exists.
 * Assigning adsBean then binds the tracker to that ad and installs a fresh TouchListener set up
 * with the ad's compliance flag. Labels change for every task the tracker reports, but events are
 * reported and forwarded only when the task's requestId matches the current ad. Detaching from the
 * window releases the tracker.
 */
package com.elvazo.ltadsdk.adx.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.core.download.SYDownloadListenerInner
import com.elvazo.ltadsdk.core.download.SYDownloadTask
import com.elvazo.ltadsdk.adcore.AdItem
import com.elvazo.ltadsdk.adcore.EventReporter
import com.elvazo.ltadsdk.adcore.AdEventTracker
import com.elvazo.ltadsdk.adcore.BaseAdView
import com.elvazo.ltadsdk.adcore.ClickInfo
import com.elvazo.ltadsdk.adcore.ClickInfoProvider
import com.elvazo.ltadsdk.adcore.ClickTracker
import com.elvazo.ltadsdk.adcore.DownloadTracker
import com.elvazo.ltadsdk.adcore.SdkLogger
import com.elvazo.ltadsdk.adcore.TouchListener

class AdxClickButton : Button {
    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // One tracker is made per button; its listener reads adsBean and downloadListener at
        // callback time, so later assignments take effect without rebuilding it.
        val _tracker = DownloadTracker()
        _tracker.setListener(object : SYDownloadListenerInner {
            override fun onDownloadStart(task: SYDownloadTask) {
                // The label is updated before the requestId check, so it follows whatever task the
                // tracker reports, whether or not it matches.
                setDownloadText(task.status)
                if (task.requestId == adsBean?.requestId) {
                    downloadListener?.onDownloadStart(task)
                    AdEventTracker.reportDownloadStart(adsBean)
                }
            }

            // Progress updates leave the label alone and are forwarded only for the bound ad.
            override fun onDownloadUpdate(task: SYDownloadTask, progress: Long, totalLength: Long) {
                if (task.requestId == adsBean?.requestId) {
                    downloadListener?.onDownloadUpdate(task, progress, totalLength)
                }
            }

            override fun onDownloadPaused(task: SYDownloadTask) {
                setDownloadText(task.status)
                if (task.requestId == adsBean?.requestId) {
                    downloadListener?.onDownloadPaused(task)
                }
            }

            override fun onDownloadFailed(task: SYDownloadTask, errorCode: Int, errorMsg: String?) {
                setDownloadText(task.status)
                if (task.requestId == adsBean?.requestId) {
                    adsBean?.let {
                        try {
                            // The failure report carries the tracker's error code and message on
                            // the ad's event params; if reporting throws, the error is logged and
                            // the listener is still notified.
                            it.eventParams().let { params ->
                                params.errorCode = errorCode
                                params.message = errorMsg
                                EventReporter.instance.report("sdk_ad_dld_fail", params)
                            }
                        } catch (e: Throwable) {
                            SdkLogger.logException(e)
                        }
                    }
                    downloadListener?.onDownloadFailed(task, errorCode, errorMsg)
                }
            }

            override fun onDownloadCompleted(task: SYDownloadTask) {
                setDownloadText(task.status)
                if (task.requestId == adsBean?.requestId) {
                    AdEventTracker.reportDownloadFinish(adsBean)
                    downloadListener?.onDownloadCompleted(task)
                }
            }

            override fun onInstalled(requestId: String) {
                // No task is passed here, so the label is set directly to status 7, which
                // setDownloadText maps to the open text.
                setDownloadText(7)
                if (requestId == adsBean?.requestId) {
                    AdEventTracker.reportInstalled(adsBean)
                    downloadListener?.onInstalled(requestId)
                }
            }

            // The start of an install changes no label; it only reports and forwards the event for
            // the matching ad.
            override fun onInstallStart(requestId: String) {
                if (requestId == adsBean?.requestId) {
                    AdEventTracker.reportInstallStart(adsBean)
                    downloadListener?.onInstallStart(requestId)
                }
            }
        })
        // The tracker is stored only after its listener is attached, so any later adsBean
        // assignment binds a fully wired tracker.
        downloadTracker = _tracker
    }

    var onClickCallback: (() -> Unit)? = null
    var onGetAdClickInfo: (() -> ClickInfo)? = null

    private var downloadListener: SYDownloadListenerInner? = null
    private var downloadTracker: DownloadTracker? = null

    // Listener that receives the download events of the bound ad
    fun setDownloadListener(listener: SYDownloadListenerInner) {
        downloadListener = listener
    }

    // Ad bound to this button
    var adsBean: AdItem? = null
        set(value) {
            // The backing field is set first, so the compliance check below reads the new value.
            field = value
            value?.let {
                // A null ad skips binding, but the touch listener below is still replaced, now
                // with compliance false.
                downloadTracker?.bind(it, ClickTracker(it, this))
            }
            val isCompl = field?.isCompliance() == true
            // Touch handling that supplies the click info
            val clickProvider = ClickInfoProvider(this)
            TouchListener().let {
                it.clickInfoProvider = clickProvider
                it.compliance = isCompl
                setOnTouchListener(it)
            }
        }

    /**
     * Maps tracker status codes to labels: 2 downloading, 3 paused, 4 install, 5 failed, 7 open;
     * any other code, for example 0 or 6, falls back to the download-now text.
     */
    private fun setDownloadText(status: Int) {
        SdkLogger.debug("setDownloadText status=" + status)
        val str = when (status) {
            2 -> resources.getString(R.string.ltad_downloading)
            3 -> resources.getString(R.string.ltad_download_pause)
            4 -> resources.getString(R.string.ltad_click_install)
            5 -> resources.getString(R.string.ltad_download_fail)
            7 -> resources.getString(R.string.ltad_open)
            else -> resources.getString(R.string.ltad_download_now)
        }
        this.text = str
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The tracker is released when the view leaves the window; only assigning adsBean again
        // calls bind on it.
        downloadTracker?.release()
    }

    // Walks up the view tree to the nearest ad view that holds the click info
    fun findClickInfo(parent: View): ClickInfo? {
        if (parent is BaseAdView) {
            return parent.clickInfo
        }
        if (parent.parent is ViewGroup) {
            val pViewGroup = parent.parent as ViewGroup
            return findClickInfo(pViewGroup)
        }
        return null
    }
}
