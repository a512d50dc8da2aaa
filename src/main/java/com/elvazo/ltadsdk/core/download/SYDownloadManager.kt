/*
 * Runs the APK downloads of ads: at most maxRunningTask at once, the rest wait in priority order.
 * A download streams the URL into the task's file through DownloadCallback, whose listener
 * (DownloadCallbackAdapter) updates the task, and removes the task when it ends.
 */
package com.elvazo.ltadsdk.core.download

import android.app.Application
import com.elvazo.ltadsdk.adcore.DownloadCallback
import com.elvazo.ltadsdk.adcore.DownloadCallbackAdapter
import com.elvazo.ltadsdk.adcore.DownloadErrorHandler
import com.elvazo.ltadsdk.adcore.DownloadInitLambda
import com.elvazo.ltadsdk.adcore.DownloadTaskHolder
import com.elvazo.ltadsdk.adcore.DownloadTaskQueue
import com.elvazo.ltadsdk.adcore.RemoveDownloadTask
import com.elvazo.ltadsdk.adcore.SYDownloadConfig
import com.elvazo.ltadsdk.adcore.TaskExecutor
import java.util.concurrent.ConcurrentHashMap

class SYDownloadManager private constructor() {
    val activeTasks = ConcurrentHashMap<String, SYDownloadTask>()
    val pendingTasks = ConcurrentHashMap<String, SYDownloadTask>()
    /** Every task started in this process, finished ones too, so their status stays readable. */
    private val allTasks = ConcurrentHashMap<String, SYDownloadTask>()
    private val queue = DownloadTaskQueue()
    var config = SYDownloadConfig()
        private set

    fun init(application: Application, config: SYDownloadConfig) {
        this.config = config
        TaskExecutor.submit(DownloadInitLambda(application))
    }

    fun taskOf(url: String): SYDownloadTask? = allTasks.values.firstOrNull { it.url == url }

    @Synchronized
    fun download(task: SYDownloadTask) {
        if (activeTasks.containsKey(task.downloadId) || queue.hasTask(task.downloadId)) return
        allTasks[task.downloadId] = task
        pendingTasks[task.downloadId] = task
        task.status = 1
        queue.enqueue(task)
        startNext()
    }

    @Synchronized
    internal fun startNext() {
        while (activeTasks.size < config.maxRunningTask) {
            val task = synchronized(queue) { queue.taskQueue.poll() } ?: return
            pendingTasks.remove(task.downloadId)
            activeTasks[task.downloadId] = task
            val handler = DownloadErrorHandler(task)
            val listener = DownloadCallbackAdapter(handler, RemoveDownloadTask(DownloadTaskHolder(this, task)))
            TaskExecutor.submit {
                runCatching { DownloadCallback(task.url, task.filePath, listener).run() }.onFailure(handler::handleError)
            }
        }
    }

    companion object {
        private val instance = SYDownloadManager()

        @JvmStatic
        fun getInstance(): SYDownloadManager = instance
    }
}
