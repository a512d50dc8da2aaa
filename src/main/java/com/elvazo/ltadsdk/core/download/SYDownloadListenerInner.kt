/*
 * Download callbacks take the task (start, progress as bytes done out of total, pause, failure
 * with a code, completion). The install callbacks take only a request id.
 */
package com.elvazo.ltadsdk.core.download

/** Follows one download and the install of its APK. */
interface SYDownloadListenerInner {
    fun onDownloadStart(task: SYDownloadTask)
    fun onDownloadUpdate(task: SYDownloadTask, progress: Long, totalLength: Long)
    fun onDownloadPaused(task: SYDownloadTask)
    fun onDownloadFailed(task: SYDownloadTask, errorCode: Int, errorMsg: String?)
    fun onDownloadCompleted(task: SYDownloadTask)
    fun onInstalled(requestId: String)
    fun onInstallStart(requestId: String)
}
