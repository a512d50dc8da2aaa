/*
 * The SY ad SDK's facade for hosts: init with the app's config (logging, device id, event
 * reporting, start-up work, the receiver of added packages), start (fetches the ad configuration
 * from the SY server and tells the callback on the main thread), and the ad manager that loads
 * each format.
 */
package com.elvazo.ltadsdk

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import com.elvazo.ltadsdk.adcore.AdLoaderManager
import com.elvazo.ltadsdk.adcore.AppContextHolder
import com.elvazo.ltadsdk.adcore.CrashHandler
import com.elvazo.ltadsdk.adcore.CrashHandlerHolder
import com.elvazo.ltadsdk.adcore.CrashUploader
import com.elvazo.ltadsdk.adcore.DeviceIdHelper
import com.elvazo.ltadsdk.adcore.EventReporter
import com.elvazo.ltadsdk.adcore.FeatureFlags
import com.elvazo.ltadsdk.adcore.PackageAddedReceiver
import com.elvazo.ltadsdk.adcore.SdkContext
import com.elvazo.ltadsdk.adcore.SdkHolder
import com.elvazo.ltadsdk.adcore.SdkInitTask
import com.elvazo.ltadsdk.adcore.SdkLogger
import com.elvazo.ltadsdk.adcore.SpUtils
import com.elvazo.ltadsdk.adcore.TaskExecutor
import com.elvazo.ltadsdk.api.SYAdInitConfig
import com.elvazo.ltadsdk.api.SYAdSdkInitCallback
import java.io.File

object SYAdSdk {
    private val adManager = SYAdManager()
    private val crashUploader = CrashUploader()

    @JvmStatic
    fun init(application: Application, config: SYAdInitConfig) {
        SdkContext.init(application)
        FeatureFlags.initConfig = config
        AdLoaderManager.initConfig = config
        SdkLogger.init(config.isDebug, application)
        if ((SpUtils.get(application, "first_init_ts", 0L) ?: 0L) == 0L) {
            SpUtils.put(application, "first_init_ts", System.currentTimeMillis())
        }
        val crashDir = File(application.filesDir, "yltmbad/crash")
        CrashHandlerHolder.handler = CrashHandler(crashDir)
        crashUploader.setFileProvider { crashDir }
        AppContextHolder.register()
        SdkInitTask(application, config).invoke()
        application.registerReceiver(PackageAddedReceiver(), IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") })
        DeviceIdHelper.generateDeviceId()
        EventReporter.instance.start()
    }

    @JvmStatic
    fun start(callback: SYAdSdkInitCallback?) {
        crashUploader.upload("start")
        SdkHolder.updateAdConfig { ok, message ->
            TaskExecutor.runOnMain {
                if (ok) callback?.onSuccess() else callback?.onFail(ERROR_START, message ?: "config not loaded")
            }
        }
    }

    @JvmStatic
    fun getAdManger(): SYAdManager = adManager

    const val ERROR_START = 400001
}
