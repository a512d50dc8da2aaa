/*
 * Removes a finished download, by its id, from both the active and pending maps of its manager,
 * then asks SYDownloadProcessor to start the next task. The removal comes first, so the processor
 * no longer sees this id.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.core.download.SYDownloadProcessor

internal class RemoveDownloadTask(private val owner: DownloadTaskHolder) : () -> Unit {
    override fun invoke() {
        owner.manager.activeTasks.remove(owner.task.downloadId)
        owner.manager.pendingTasks.remove(owner.task.downloadId)
        SYDownloadProcessor.processNext(owner.manager)
    }
}
