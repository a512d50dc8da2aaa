/*
 * When invoked as a no-argument function, runs init on the SYDownloadProcessor instance with the
 * stored context.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import com.elvazo.ltadsdk.core.download.SYDownloadProcessor

/**
 * 初始化下载处理器的Lambda。
 */
class DownloadInitLambda(val context: Context) : () -> Unit {
    override fun invoke() {
        SYDownloadProcessor.getInstance().init(context)
    }
}
