/*
 * Runs SDK start-up work as a no-argument function: records screen density, initializes the
 * download manager with the notification setting from the init config, keeps the application
 * context and location service for later location use, submits a throttled report task, and
 * registers an activity lifecycle listener. Every step sits in one try block, so the first failure
 * is logged and the remaining steps are skipped. The result is always null.
 */
package com.elvazo.ltadsdk.adcore

import android.app.Application
import android.content.Context
import android.location.LocationManager
import com.elvazo.ltadsdk.api.SYAdInitConfig
import com.elvazo.ltadsdk.core.download.SYDownloadManager
import java.lang.ref.SoftReference

class SdkInitTask(val application: Application, val config: SYAdInitConfig) : () -> Any? {
    override fun invoke(): Any? {
        try {
            if (application.resources.displayMetrics != null) {
                val density = application.resources.displayMetrics.density
                SdkLogger.log("density=$density")
                // Density is written only while it is still 0f, so a value that is already set is
                // kept.
                if (ScreenDensity.density == 0f) {
                    ScreenDensity.density = density
                }
            }
            val downloadConfig = SYDownloadConfig()
            downloadConfig.allowShowNotify = config.allowShowNotification
            SYDownloadManager.getInstance().init(application, downloadConfig)
            LocationHolder.contextRef = SoftReference(application)
            LocationHolder.locationManager = application.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            // The throttle window is 1000 * 60 * 10 = 600000 ms. The timestamp is updated before
            // the task is submitted, so even a failed submit waits ten minutes before the next
            // try.
            if (FeatureFlags.enabled && System.currentTimeMillis() - LocationHolder.lastRequestTime >= 1000 * 60 * 10) {
                LocationHolder.lastRequestTime = System.currentTimeMillis()
                try {
                    TaskExecutor.execute(ReportTask(AppStateTracker.instance))
                } catch (error: Throwable) {
                    SdkLogger.logException(error)
                }
            }
            ActivityCallbacks.listener = ActivityLifecycleListener(this)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
        }
        return null
    }
}
