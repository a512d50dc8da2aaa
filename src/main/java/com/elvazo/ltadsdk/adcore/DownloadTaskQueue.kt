/*
 * Keeps pending download tasks ordered by DownloadTaskComparator. enqueue adds a task under the
 * instance lock, and hasTask does a linear scan for a matching download ID.
 */
package com.elvazo.ltadsdk.adcore

import android.text.TextUtils
import com.elvazo.ltadsdk.core.download.SYDownloadTask
import java.util.PriorityQueue

// 定义下载任务队列类，使用PriorityQueue实现按优先级排序的下载任务队列
class DownloadTaskQueue {
    // 使用PriorityQueue按照DownloadTaskComparator定义的优先级顺序管理下载任务，初始容量为10
    val taskQueue = PriorityQueue<SYDownloadTask>(10, DownloadTaskComparator.instance)
    // 添加下载任务到队列的线程安全方法
    @Synchronized
    fun enqueue(task: SYDownloadTask) {
        taskQueue.offer(task)
    }

    // 检查是否存在指定ID的下载任务
    // 返回true表示队列中已存在该任务，false表示不存在
    @Synchronized
    fun hasTask(downloadId: String): Boolean {
        for (t in taskQueue) {
            // TextUtils.equals treats two nulls as equal, so a null downloadId matches a task
            // whose ID is null.
            if (TextUtils.equals(t.downloadId, downloadId))
                return true
        }
        return false
    }
}
