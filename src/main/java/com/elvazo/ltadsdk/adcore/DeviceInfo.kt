/*
 * Device facts for events and plugins. Ids the platform no longer hands to apps (IMEI, MAC, and an
 * OAID without a vendor OAID service) come back empty.
 */
package com.elvazo.ltadsdk.adcore

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings

object DeviceInfo {
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context?): String = runCatching {
        Settings.Secure.getString(context?.contentResolver ?: return "", Settings.Secure.ANDROID_ID)
    }.getOrNull() ?: ""

    fun getIMEI(context: Context?): String = ""

    /** No OAID service is bound here: the listener hears null at once and the id is empty. */
    fun getOAID(context: Context?, listener: OaidListener?): String {
        listener?.onOaidResult(null)
        return ""
    }

    fun getMacAddress(): String = ""

    fun osVersion(): String = Build.VERSION.RELEASE ?: ""
    fun brand(): String = Build.BRAND ?: ""
    fun model(): String = Build.MODEL ?: ""
    fun manufacturer(): String = Build.MANUFACTURER ?: ""
}
