/*
 * Two environment checks used to gate ad behaviour: whether the active, system-validated network
 * matches a requested transport type, and whether the device brand appears in a brand list stored
 * in preferences. Both return false on a missing context, a missing network or any failure, rather
 * than throwing.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.TextUtils
import java.util.Locale

internal object NetworkUtils {
    fun isNetworkTypeMatched(context: Context?, type: Int): Boolean {
        context?:return false
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the answer is false, whatever type is asked for.
        if (connectivityManager.activeNetwork == null) return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?:return false
        // Only networks the system has validated count, so a connected Wi-Fi network without
        // working internet access fails even for type 0.
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return false
        // 0: Wi-Fi only, 1: cellular only, anything else: any validated network
        return when (type) {
            0 -> capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            1 -> capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            else -> true
        }
    }

    /**
     * Reads the stored brand list. Empty means denied and "all" means every brand; otherwise it is
     * a substring check on the lowercased Build.BRAND, so the list "xiaomi,oppo" with the brand
     * "oppo" passes.
     */
    fun isBrandAllowed(context: Context?): Boolean {
        return kotlin.runCatching {
            val apst = kotlin.runCatching {
                SpUtils.get(context, "fuc_lis_apsta", "") ?: ""
            }.getOrElse {
                SdkLogger.logException(it)
                ""
            }
            val brand = Build.BRAND.lowercase(Locale.getDefault())
            SdkLogger.debug("apst=$apst, brand=$brand")
            if (TextUtils.isEmpty(apst)) false
            else if (TextUtils.equals(apst, "all")) true
            else apst.contains(brand)
        }.onFailure {
            SdkLogger.logException(it)
        }.getOrDefault(false)
    }
}
