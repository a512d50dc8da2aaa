/*
 * Applies what a running download reports to its task: status changes and progress go to the
 * task's listeners (on the main thread), chunks are written to the task's file, failures are also
 * reported as sdk_ad_dld_fail events.
 */
package com.elvazo.ltadsdk.core.download

import android.content.Context
import com.elvazo.ltadsdk.adcore.EventParams
import com.elvazo.ltadsdk.adcore.EventReporter
import com.elvazo.ltadsdk.adcore.TaskExecutor
import java.io.RandomAccessFile

class SYDownloadProcessor private constructor() {
    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    private fun notify(task: SYDownloadTask, event: (SYDownloadListenerInner) -> Unit) {
        val listeners = SYDownloadNotifier.getInstance().listenersOf(task.downloadId)
        TaskExecutor.runOnMain { listeners.forEach(event) }
    }

    fun updateStatus(task: SYDownloadTask, status: Int) {
        if (task.status == status) return
        task.status = status
        when (status) {
            2 -> notify(task) { it.onDownloadStart(task) }
            3 -> notify(task) { it.onDownloadPaused(task) }
            4 -> notify(task) { it.onDownloadCompleted(task) }
        }
    }

    fun updateProgress(task: SYDownloadTask, downloadedBytes: Long, totalBytes: Long) {
        task.downloadedBytes = downloadedBytes
        task.totalBytes = totalBytes
        notify(task) { it.onDownloadUpdate(task, downloadedBytes, totalBytes) }
    }

    fun writeChunk(url: String, offset: Long, content: ByteArray) {
        // The running task of this url: a finished one with the same url may still be listed.
        val task = SYDownloadManager.getInstance().activeTasks.values.firstOrNull { it.url == url } ?: return
        RandomAccessFile(task.filePath, "rw").use {
            it.seek(offset)
            it.write(content)
        }
    }

    fun reportError(task: SYDownloadTask, code: Int, message: String?) {
        notify(task) { it.onDownloadFailed(task, code, message) }
        EventReporter.instance.report("sdk_ad_dld_fail", EventParams().apply {
            requestId = task.requestId
            errorCode = code
            this.message = message
        })
    }

    companion object {
        private val instance = SYDownloadProcessor()

        @JvmStatic
        fun getInstance(): SYDownloadProcessor = instance

        /** Starts the next waiting download when a running one ends. */
        @JvmStatic
        fun processNext(manager: SYDownloadManager) {
            manager.startNext()
        }
    }
}
