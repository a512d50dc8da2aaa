package com.elvazo.ltadsdk.core.download

/**
 * One APK download of an ad. status: 0 new, 1 waiting, 2 downloading, 3 paused, 4 done, 5 failed.
 */
class SYDownloadTask(
    val url: String,
    val filePath: String,
    val downloadId: String,
    val requestId: String = "",
    val notificationId: Int = 0
) {
    @Volatile var status: Int = 0
    @Volatile var totalBytes: Long = 0L
    @Volatile var downloadedBytes: Long = 0L
    val createTime: Long = System.currentTimeMillis()
}
