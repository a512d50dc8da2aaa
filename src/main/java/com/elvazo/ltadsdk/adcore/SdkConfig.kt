/*
 * Fixed facts of this SDK build: the app ids for which the HMS version is looked up, and the ROM.
 */
package com.elvazo.ltadsdk.adcore

import android.os.Build

class SdkConfig private constructor() {
    val AppID: String get() = FeatureFlags.initConfig?.getAppId() ?: ""

    class RomInfo(val version: String)

    companion object {
        /** App ids with HMS lookups; none in this build. */
        val primaryAppIds = arrayOf<String?>(null)
        val secondaryAppIds = arrayOf<String?>(null)
        private val instance = SdkConfig()

        fun getInstance(): SdkConfig = instance

        fun getRomInfo(): RomInfo? = Build.DISPLAY?.let { RomInfo(it) }
    }
}
