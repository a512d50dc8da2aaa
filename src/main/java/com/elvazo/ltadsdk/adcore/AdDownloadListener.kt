/*
 * Maps each stage of an ad's APK download and install to its AdEventTracker report, reading the
 * view's current adsBean when the stage happens.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.core.download.SYDownloadListenerInner
import com.elvazo.ltadsdk.core.download.SYDownloadTask

/** Reports the download and install stages of the ad shown in a view. */
class AdDownloadListener(private val view: BaseAdView) : SYDownloadListenerInner {
    override fun onDownloadStart(task: SYDownloadTask) = AdEventTracker.reportDownloadStart(view.adsBean)
    /**
     * Progress, pause and failure are not reported.
     */
    override fun onDownloadUpdate(task: SYDownloadTask, progress: Long, totalLength: Long) {}
    override fun onDownloadPaused(task: SYDownloadTask) {}
    override fun onDownloadFailed(task: SYDownloadTask, errorCode: Int, errorMsg: String?) {}
    override fun onDownloadCompleted(task: SYDownloadTask) = AdEventTracker.reportDownloadFinish(view.adsBean)
    /**
     * Both install callbacks ignore the request id and report the view's ad.
     */
    override fun onInstalled(requestId: String) = AdEventTracker.reportInstalled(view.adsBean)
    override fun onInstallStart(requestId: String) = AdEventTracker.reportInstallStart(view.adsBean)
}
