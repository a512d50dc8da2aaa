package com.elvazo.ltadsdk.api

/** One location fix, from the device or from the host's controller. */
class SYLocation {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var locationTime: Long = 0L
    var provider: Int = 0
}
