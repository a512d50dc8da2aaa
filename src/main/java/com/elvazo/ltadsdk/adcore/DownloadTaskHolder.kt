package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.core.download.SYDownloadManager
import com.elvazo.ltadsdk.core.download.SYDownloadTask

/** A download task with the manager that runs it. */
class DownloadTaskHolder(val manager: SYDownloadManager, val task: SYDownloadTask)
