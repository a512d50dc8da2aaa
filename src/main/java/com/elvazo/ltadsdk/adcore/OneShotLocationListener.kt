/*
 * Listens for location updates. On the first update it copies latitude, longitude and time into an
 * SYLocation, stores it in LocationHolder and passes it to the optional callback. It then
 * unregisters LocationHolder.listener from LocationHolder.locationManager. Status, provider and
 * flush callbacks are ignored.
 */
package com.elvazo.ltadsdk.adcore

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import com.elvazo.ltadsdk.api.SYLocation

class OneShotLocationListener(val callback: ((SYLocation) -> Unit)?) : LocationListener {
    override fun onFlushComplete(requestCode: Int) {
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onLocationChanged(location: Location) {
        try {
            val sdkLocation = SYLocation().apply {
                latitude = location.latitude
                longitude = location.longitude
                locationTime = location.time
                provider = 4
            }
            // Stored before the callback runs, so code reading LocationHolder.location from the
            // callback sees the new value.
            LocationHolder.location = sdkLocation
            if (SdkLogger.enabled) SdkLogger.debug("location=$location")
            callback?.invoke(sdkLocation)
            // 拿到一次定位后即取消监听
            val listener = LocationHolder.listener ?: return
            val locationManager = LocationHolder.locationManager ?: return
            locationManager.removeUpdates(listener)
        } catch (e: Throwable) {
            // An exception from the callback or from removeUpdates is caught here and logged.
            SdkLogger.logException(e)
        }
    }
}
