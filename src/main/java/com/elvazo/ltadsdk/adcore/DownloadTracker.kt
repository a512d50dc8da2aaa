package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.core.download.SYDownloadListenerInner
import com.elvazo.ltadsdk.core.download.SYDownloadNotifier

/** Follows the download of the ad bound to a button and passes its events to one listener. */
class DownloadTracker {
    private var listener: SYDownloadListenerInner? = null
    private var key: String? = null

    fun setListener(listener: SYDownloadListenerInner) {
        this.listener = listener
    }

    fun bind(ad: AdItem, tracker: ClickTracker) {
        release()
        val k = ad.downloadInfo?.key ?: return
        key = k
        listener?.let { SYDownloadNotifier.getInstance().register(k, it) }
    }

    fun release() {
        val k = key ?: return
        listener?.let { SYDownloadNotifier.getInstance().unRegister(k, it) }
        key = null
    }
}
