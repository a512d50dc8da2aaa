/*
 * Turns rotation-vector sensor readings into a shake callback. Each event is converted to an
 * azimuth. When the azimuth has moved more than the threshold since the previous accepted event,
 * onShake fires and further events are ignored for 30 seconds.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

class ShakeDetector(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    private var lastAzimuth = Float.NaN
    private var lastShakeTime = 0L  // 记录上次摇一摇时间
    /**
     * Compared with the azimuth from SensorManager.getOrientation, which is in radians.
     */
    private val threshold = 1.5f    // 设置阈值（角度偏差）

    var onShake: (() -> Unit)? = null

    override fun onSensorChanged(event: SensorEvent) {
        val currentTime = System.currentTimeMillis()

        // Events inside the 30000 ms cooldown return before lastAzimuth is updated, so the next
        // comparison uses the azimuth recorded when the shake fired.
        if (currentTime - lastShakeTime < 30000) return

        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)

        val azimuth = orientation[0]

        val azimuthDiff = abs(azimuth - lastAzimuth)
        if (minOf(azimuthDiff, (2 * Math.PI).toFloat() - azimuthDiff) > threshold) {
            lastShakeTime = System.currentTimeMillis()
            onShake?.invoke()
        }
        lastAzimuth = azimuth
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
