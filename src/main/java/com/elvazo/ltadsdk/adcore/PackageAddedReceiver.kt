package com.elvazo.ltadsdk.adcore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elvazo.ltadsdk.core.download.SYDownloadNotifier

/**
 * Hears that a package was added: when ApkInstaller saved a record for it, the listeners of the record's download
 * hear that the ad's app is installed.
 */
class PackageAddedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val info = ApkInstaller.loadInstallInfo(context, intent.data?.schemeSpecificPart ?: return) ?: return
        SYDownloadNotifier.getInstance().listenersOf(info.downloadId).forEach { it.onInstalled(info.requestId) }
    }
}
