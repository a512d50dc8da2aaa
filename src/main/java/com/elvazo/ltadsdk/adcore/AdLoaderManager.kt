package com.elvazo.ltadsdk.adcore

import com.elvazo.ltadsdk.api.SYAdInitConfig
import com.elvazo.ltadsdk.api.internal.IAdxAdLoaderManager

/** The SY exchange's loader manager and the init config every AdLoader is built with. */
object AdLoaderManager {
    var initConfig: SYAdInitConfig? = null
    private val manager = AdxAdLoaderManager()

    fun getInstance(): IAdxAdLoaderManager = manager
}
