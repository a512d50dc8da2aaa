package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import com.elvazo.ltadsdk.api.SYLocation
import java.lang.ref.SoftReference

/** The last location fix and what is needed to ask for the next one. */
object LocationHolder {
    var location: SYLocation? = null
    var defaultLocation: SYLocation? = null
    var listener: LocationListener? = null
    var locationManager: LocationManager? = null
    var contextRef: SoftReference<Context>? = null
    var lastRequestTime: Long = 0L
}
