/*
 * Download-finished callback tied to a BaseAdView owner; invoking it does nothing with the task.
 */
package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.core.download.SYDownloadTask

class DownloadTaskCallback(val owner: BaseAdView) : (SYDownloadTask) -> Unit {

    override fun invoke(task: SYDownloadTask) {
        // Nothing to do for the finished task.
    }
}
