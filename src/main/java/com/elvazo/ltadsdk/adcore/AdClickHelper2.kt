/*
 * What a click on an ad view does: an app-download ad starts (or resumes following) its APK
 * download; any other ad opens its deep link, or else its landing page, in the system.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elvazo.ltadsdk.core.download.SYDownloadListenerInner
import com.elvazo.ltadsdk.core.download.SYDownloadManager
import com.elvazo.ltadsdk.core.download.SYDownloadNotifier
import com.elvazo.ltadsdk.core.download.SYDownloadTask
import java.io.File

class AdClickHelper2 : LandingPageOpener {
    var downloadListener: SYDownloadListenerInner? = null
    private var ad: AdItem? = null
    private var onTask: ((SYDownloadTask) -> Unit)? = null

    fun bind(ad: AdItem?, onTask: (SYDownloadTask) -> Unit) {
        this.ad = ad
        this.onTask = onTask
    }

    fun click(context: Context, result: (Boolean) -> Unit) {
        val item = ad ?: return result(false)
        val info = item.downloadInfo
        if (info != null) {
            // A finished download installs on the next click; the download's listeners hear the install start.
            val done = SYDownloadManager.getInstance().taskOf(info.url)?.takeIf { it.status == 4 }
            if (done != null) {
                result(ApkInstaller.installApk(context, done) {
                    SYDownloadNotifier.getInstance().listenersOf(done.downloadId).forEach { it.onInstallStart(done.requestId) }
                })
                return
            }
            val dir = context.getExternalFilesDir("yltmbad/apk") ?: File(context.filesDir, "yltmbad/apk")
            val task = SYDownloadTask(info.url, File(dir, info.key + ".apk").absolutePath, info.key, item.requestId)
            downloadListener?.let { SYDownloadNotifier.getInstance().register(info.key, it) }
            SYDownloadManager.getInstance().download(task)
            onTask?.invoke(task)
            result(true)
            return
        }
        val link = item.linkUrl()
        if (link.isEmpty()) return result(false)
        result(runCatching { open(context, link, true) }.isSuccess)
    }

    override fun open(context: Context, url: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun release() {
        val key = ad?.downloadInfo?.key
        val listener = downloadListener
        if (key != null && listener != null) SYDownloadNotifier.getInstance().unRegister(key, listener)
    }
}
