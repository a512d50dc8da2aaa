/*
 * Records which downloaded APK is about to be installed and hands it to the system installer
 * through a content URI. installApk reads the archive's package name and first signature, saves
 * one underscore-joined record keyed by that package name in the sp_ad_install store, then builds
 * the intent with buildInstallIntent and fires it through a PendingIntent. loadInstallInfo later
 * reads that record back by package name and splits it into an InstallInfo, so both methods must
 * keep the same key prefix and field order.
 */
package com.elvazo.ltadsdk.adcore

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.elvazo.ltadsdk.core.AdFileProvider
import com.elvazo.ltadsdk.core.download.SYDownloadTask
import java.io.File

/**
 * APK安装处理
 */
internal object ApkInstaller {

    /**
     * 记录待安装应用信息并拉起APK安装
     * @param task 下载任务
     * @param function 拉起安装后执行的回调
     * @return true 代表执行安装; false 代表安装失败
     */
    fun installApk(context: Context?, task: SYDownloadTask, function: () -> Unit): Boolean {
        val file = File(task.filePath)
        // A missing file or a null context returns false before anything is saved or launched.
        if (!file.exists() || context == null) {
            return false
        }
        try {
            val packageManager = context.packageManager
            // The archive is parsed with signatures requested; API 33 and above take the flags as
            // a PackageInfoFlags object, older levels take an int.
            var info: PackageInfo?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                info = packageManager.getPackageArchiveInfo(
                    task.filePath, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES.toLong())
                )
            } else {
                info = packageManager.getPackageArchiveInfo(task.filePath, PackageManager.GET_SIGNATURES)
            }
            // Null means the file could not be parsed as a package, which also counts as a failed
            // install.
            if (info == null) {
                return false
            }
            val pkgName = info.packageName
            val signatures = info.signatures
            // Only the first signature is kept, as its char string; with no signatures the field
            // is empty, giving a record such as "d1__7_r9_/a.apk".
            val signature = if ((signatures == null) || (signatures.isEmpty())) {
                ""
            } else {
                signatures[0].toCharsString()
            }

            // 格式: downloadId_签名_notificationId_requestId_filePath
            val downloadId = task.downloadId
            var saveData: String = downloadId
            saveData += "_"
            saveData += signature
            saveData += "_"
            saveData += task.notificationId
            saveData += "_"
            saveData += task.requestId
            saveData += "_"
            saveData += task.filePath
            // The record is saved before the installer is launched and is keyed by package name,
            // so a later call for the same package overwrites the earlier record.
            SpUtils.put(
                context, "will_install_app_info_" + pkgName, saveData, "sp_ad_install"
            )
            val intent = buildInstallIntent(context, file)
            // The download id travels on the intent as the install_uuid extra.
            intent.putExtra("install_uuid", downloadId)
            // Request code 0 with FLAG_UPDATE_CURRENT means a matching earlier PendingIntent has
            // its extras replaced; FLAG_IMMUTABLE keeps the receiver from changing the intent.
            val pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            );
            // The callback runs only after send returns; any throw from parsing, saving or sending
            // is logged, returns false and skips the callback.
            pendingIntent.send()
            function.invoke()
            return true
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            return false
        }
    }

    /**
     * Splits the record written by installApk on "_" into five positional fields; a missing
     * record, one without "_", or one with fewer than five parts (the index access throws inside
     * the try) gives null.
     */
    fun loadInstallInfo(context: Context?, pkgName: String): InstallInfo? {
        try {
            val saveData =
                SpUtils.get(
                    context, "will_install_app_info_" + pkgName, "", "sp_ad_install"
                )
            if (saveData != null && saveData.contains("_")) {
                val list: List<String> = saveData.split("_", limit = 5)
                val info = InstallInfo()
                info.downloadId = list[0]
                info.signature = list[1]
                // A non-numeric notification id falls back to 0 instead of failing the whole read.
                info.notificationId = list[2].toIntOrNull() ?: 0
                info.requestId = list[3]
                info.filePath = list[4]
                return info
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
        return null
    }

    /**
     * Builds an ACTION_VIEW intent with the APK MIME type, whose data is a URI from AdFileProvider
     * under the authority made of the app's own package name plus ".sysdkFileProvider".
     */
    fun buildInstallIntent(context: Context, file: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // Plain assignment replaces every flag, so the read grant is set first and NEW_TASK is
        // added afterwards with addFlags; the grant lets the opened installer read the URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val pathStrategy = AdFileProvider.getPathStrategy(context, context.packageName + ".sysdkFileProvider")
        val uri: Uri = pathStrategy.getUriForFile(file)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        return intent
    }

    /**
     * Holds the five fields of a saved record; loadInstallInfo sets every one of them.
     */
    class InstallInfo() {
        var downloadId: String = ""
        var signature: String = ""
        var notificationId: Int = 0
        var requestId: String = ""
        var filePath: String = ""
    }

}
