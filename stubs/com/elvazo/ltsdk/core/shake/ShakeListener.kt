// Stand-in for the BLK network SDK (core.shake): the gyroscope listener behind the twist prompt. A turn faster than
// TRIGGER_DEG_PER_S fires the callback (strength and x/y rates in degrees per second, event time in ms), at most once
// per cooldown.
package com.elvazo.ltsdk.core.shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.max

class ShakeListener(context: Context) : SensorEventListener {
    val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    var callback: ((Int, Int, Int, Long) -> Unit)? = null
    var cooldownMs: Long = 10_000
    private var lastFiredMs = -1L

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor?.type != Sensor.TYPE_GYROSCOPE) return
        val x = Math.toDegrees(event.values[0].toDouble()).toInt()
        val y = Math.toDegrees(event.values[1].toDouble()).toInt()
        val z = Math.toDegrees(event.values[2].toDouble()).toInt()
        val strength = max(abs(x), max(abs(y), abs(z)))
        if (strength < TRIGGER_DEG_PER_S) return
        val now = event.timestamp / 1_000_000
        if (lastFiredMs >= 0 && now - lastFiredMs < cooldownMs) return
        lastFiredMs = now
        callback?.invoke(strength, x, y, now)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    companion object {
        const val TRIGGER_DEG_PER_S = 150
    }
}
