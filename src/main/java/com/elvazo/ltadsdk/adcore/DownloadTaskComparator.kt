package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.core.download.SYDownloadTask

/** Waiting downloads run oldest first. */
object DownloadTaskComparator {
    val instance: Comparator<SYDownloadTask> = compareBy { it.createTime }
}
