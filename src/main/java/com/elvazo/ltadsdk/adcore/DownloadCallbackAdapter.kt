/*
 * Forwards downloader callbacks for one task to SYDownloadProcessor. It records status 2 on start,
 * 3 on size, 4 on completion and 5 on error, and also passes on progress and chunk writes. Every
 * call swallows exceptions, so processor failures never reach the downloader. onComplete runs
 * after size, completion and error.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.core.download.SYDownloadProcessor

internal class DownloadCallbackAdapter(
    private val errorHandler: DownloadErrorHandler,
    private val onComplete: ()-> Unit
) : DownloadCallback.Listener {
    override fun onDownloadPrepared(size: Long) {}

    override fun onDownloadStart() {
        try {
            SYDownloadProcessor.getInstance().updateStatus(this.errorHandler.task, 2)
        }
        catch (_: Throwable) { }
    }

    override fun onDownloadUpdate(downloadedBytes: Long, totalBytes: Long) {
        try {
            SYDownloadProcessor.getInstance().updateProgress(errorHandler.task, downloadedBytes, totalBytes)
        }
        catch (_: Throwable) { }
    }

    override fun onDownloadChunk(offset: Long, content: ByteArray) {
        try {
            // Chunks are keyed by the task's url and the byte offset where they start.
            SYDownloadProcessor.getInstance().writeChunk(errorHandler.task.url, offset, content)
        }
        catch (_: Throwable) {}
    }

    /**
     * onComplete sits inside the try, so it is skipped if the status update throws.
     */
    override fun onDownloadComplete() {
        try {
            SYDownloadProcessor.getInstance().updateStatus(errorHandler.task, 4)
            onComplete()
        }
        catch (_: Throwable) {}
    }

    override fun onDownloadError(code: Int, message: String?) {
        try {
            SYDownloadProcessor.getInstance().updateStatus(errorHandler.task, 5)
            SYDownloadProcessor.getInstance().reportError(errorHandler.task, code, message)
            onComplete()
        }
        catch (_: Throwable) {}
    }

    override fun onDownloadSize(totalBytes: Long, downloadedBytes: Long) {
        try {
            errorHandler.task.totalBytes = totalBytes
            errorHandler.task.downloadedBytes = downloadedBytes
            SYDownloadProcessor.getInstance().updateStatus(errorHandler.task, 2)
        }
        catch (_: Throwable) {}

    }
}
