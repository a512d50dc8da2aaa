/*
 * Looks up facts about the host app and other installed packages, and caches them in fields of a
 * process-wide singleton so that PackageManager is queried only when needed. An empty string or 0
 * means "not known yet", so a failed lookup is tried again on the next call; huaweiVersion is the
 * exception and stores "0" to mark a failure. On API 33 and above the calls pass flag objects;
 * older versions pass plain ints. Most failures are logged and become "", null or the cached
 * value.
 */
package com.elvazo.ltadsdk.adcore

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import java.util.concurrent.ConcurrentHashMap

object PackageUtils {
    var appLabel: String = ""
    var appVersion: String = ""
    var processName: String = ""
    var huaweiVersion: String? = null
    var firstInstallTime: Long = 0L
    /**
     * Keyed by package name and filled only by getVersionName; the concurrent map lets several
     * threads read and write it at once.
     */
    var packageInfoCache: ConcurrentHashMap<String, PackageInfo> = ConcurrentHashMap()

    fun hasPackage(context: Context?, packageName: String?): Boolean {
        // A null or empty name returns false without any lookup; otherwise the result is true only
        // when getPackageInfo finds the package.
        if (TextUtils.isEmpty(packageName)) return false
        return getPackageInfo(context, packageName!!) != null
    }

    fun getAppLabel(context: Context?): String {
        return try {
            // The label is computed only while the cache is empty; with a null context the cached
            // value, possibly "", is returned.
            if (TextUtils.isEmpty(appLabel) && context != null) {
                val packageManager = context.packageManager
                val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager.getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(0L)) else packageManager.getApplicationInfo(context.packageName, 0)
                appLabel = packageManager.getApplicationLabel(info).toString()
            }
            appLabel
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            ""
        }
    }

    fun getPackageName(context: Context?): String {
        return context?.packageName ?: ""
    }

    fun getAppVersion(context: Context?): String {
        return try {
            if (TextUtils.isEmpty(appVersion) && context != null) {
                appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
            }
            appVersion
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            ""
        }
    }

    fun getProcessName(context: Context?): String {
        return try {
            // A cached non-empty name wins; a null context returns "" without caching anything.
            if (processName.isNotEmpty()) return processName
            if (context == null) return ""
            val myPid = android.os.Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningAppProcesses = manager.runningAppProcesses
            var processNameTmp = ""
            // Finds this process by its pid; if nothing matches, "" is cached, so the next call
            // scans again.
            for (info in runningAppProcesses) {
                if (info.pid == myPid) { processNameTmp = info.processName; break }
            }
            processName = processNameTmp
            processName
        } catch (e: Throwable) {
            ""
        }
    }

    fun getHuaweiVersion(context: Context?): String {
        // The lookup runs only when the configured AppID equals the first entry of primaryAppIds
        // or secondaryAppIds; any other app always gets "".
        if (context != null && (SdkConfig.primaryAppIds[0] == SdkConfig.getInstance().AppID || SdkConfig.secondaryAppIds[0] == SdkConfig.getInstance().AppID)) {
            if (!TextUtils.isEmpty(huaweiVersion)) {
                // A cached "0" comes from an earlier failed lookup and is returned as "".
                return if (huaweiVersion == "0") "" else huaweiVersion ?: ""
            }
            try {
                val packageManager = context.packageManager
                val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager.getPackageInfo("com.huawei.hwid", PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())) else packageManager.getPackageInfo("com.huawei.hwid", PackageManager.GET_META_DATA)
                // From API 28 the long version code is used, otherwise the int versionCode
                // widened; either one is stored as a decimal string, so 1200 becomes "1200".
                huaweiVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) java.lang.Long.toString(packageInfo.longVersionCode) else java.lang.Long.toString(packageInfo.versionCode.toLong())
            } catch (e: PackageManager.NameNotFoundException) {
                SdkLogger.logException(e)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
            }
            // "0" marks a failed lookup so it is not retried
            if (TextUtils.isEmpty(huaweiVersion)) huaweiVersion = "0"
            return huaweiVersion ?: ""
        }
        return ""
    }

    fun getSignature(context: Context, packageName: String): String? {
        try {
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Only NameNotFoundException is caught here; any other exception from the lookup
                // reaches the caller.
                context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNATURES.toLong()))
            } else {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            }
            packageInfo?.signatures?.let {
                if (it.isNotEmpty()) {
                    // Returns the first signature encoded as a character string; an app with no
                    // signatures falls through to null.
                    return it[0].toCharsString()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null
    }

    fun getFirstInstallTime(context: Context?): Long {
        // A nonzero cached time returns at once; a null context returns -1 and caches nothing; a
        // failed lookup returns the cached 0.
        if (firstInstallTime != 0L) return firstInstallTime
        if (context == null) return -1
        return try {
            firstInstallTime = context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime
            firstInstallTime
        } catch (e: Throwable) {
            firstInstallTime
        }
    }

    fun getVersionName(context: Context?, packageName: String?): String {
        return try {
            if (TextUtils.isEmpty(packageName)) ""
            else {
                // A cache hit returns its versionName without a lookup; on a miss the package is
                // looked up, stored and then read.
                if (packageInfoCache.containsKey(packageName)) {
                    val packageInfo = packageInfoCache[packageName]
                    if (packageInfo != null) return packageInfo.versionName ?: ""
                }
                getPackageInfo(context, packageName!!)?.let {
                    packageInfoCache[packageName] = it
                    return it.versionName ?: ""
                }
                ""
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            ""
        }
    }

    /**
     * Returns null for a null context, and for a failed lookup such as an uninstalled package,
     * which is also logged.
     */
    fun getPackageInfo(context: Context?, packageName: String): PackageInfo? {
        try {
            context?.let {
                val packageManager = it.packageManager
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L)) else packageManager.getPackageInfo(packageName, 0)
            }
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
        return null
    }
}
