/*
 * Where and when an ad was touched (or shaken): down/up points in the view, raw screen points,
 * the view's size, the shake's accelerations.
 */
package com.elvazo.ltadsdk.adcore

import java.io.Serializable

class ClickInfo : Serializable {
    var downX = 0f
    var downY = 0f
    var upX = 0f
    var upY = 0f
    var rawX = 0f
    var rawY = 0f
    var accX = 0f
    var accY = 0f
    var accZ = 0f
    var downTime = 0L
    var width = 0
    var height = 0
    var shakeInfo: ShakeInfo? = null

    /** When the click happened: the touch-down time. */
    val timestamp: Long get() = downTime

    fun scaledX(dp: Boolean): Int = (if (dp) ScreenUtils.toDp(upX) else upX).toInt()

    fun scaledY(dp: Boolean): Int = (if (dp) ScreenUtils.toDp(upY) else upY).toInt()

    fun accelerations(): Triple<String, String, String> = Triple(accX.toString(), accY.toString(), accZ.toString())

    override fun toString(): String = "ClickInfo(down=$downX,$downY up=$upX,$upY raw=$rawX,$rawY size=${width}x$height)"
}
