/*
 * The device-state report at init: asks the location manager for one fix (when the app holds a
 * location permission), which OneShotLocationListener stores.
 */
package com.elvazo.ltadsdk.adcore

import android.Manifest
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper

class AppStateTracker private constructor() {
    fun requestLocation() {
        val context = LocationHolder.contextRef?.get() ?: return
        val manager = LocationHolder.locationManager ?: return
        if (PermissionUtils.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val listener = OneShotLocationListener(null)
        LocationHolder.listener = listener
        @Suppress("MissingPermission")
        manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, Looper.getMainLooper())
    }

    companion object {
        val instance = AppStateTracker()
    }
}

class ReportTask(private val tracker: AppStateTracker) : Runnable {
    override fun run() {
        runCatching { tracker.requestLocation() }.onFailure(SdkLogger::logException)
    }
}
