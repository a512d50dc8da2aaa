package com.elvazo.ltadsdk.adcore

/** The screen density the SDK read at init (0 until then). */
object ScreenDensity {
    var density: Float = 0f
}
