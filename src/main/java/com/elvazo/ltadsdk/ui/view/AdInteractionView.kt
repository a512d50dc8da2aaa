/*
 * The interactive layer over a feed ad (interaction types 3 shake, 4 slide, 5 wipe): a shake hint
 * that turns a detected shake into a click, or a swipe over the ad that does. A plain tap is a
 * click when touch clicks are allowed.
 */
package com.elvazo.ltadsdk.ui.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elvazo.ltadsdk.R
import com.elvazo.ltadsdk.adcore.ShakeDetector
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.hypot

/**
 * Turns user input into clicks through OnActionListener. setInteractionType(3) builds a
 * ShakeDetector, and a shake runs the shake callbacks and reports a synthetic click. onTouchEvent
 * reports a tap or a swipe when the finger lifts. The setters store configuration for the
 * interaction.
 */
class AdInteractionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnActionListener {
        fun onTouchClick(event: MotionEvent?)
        fun onShowCallback(requestId: String?, interactionType: Int)
    }

    /** The shake hint: an icon, a text and the detector's settings. */
    class ShakeView(context: Context) {
        val iconView = ImageView(context).apply { setImageResource(R.mipmap.ltad_icon_ad) }
        val textView = TextView(context).apply { text = "摇一摇" }
        var sensitivity = 15
        var hitCount = 11
    }

    /**
     * Created at construction, so init always adds its icon and text.
     */
    var shakeView: ShakeView? = ShakeView(context)
    private var listener: OnActionListener? = null
    private var onShakeStart: (() -> Unit)? = null
    private var onShakeCollectInfo: ((Map<String, String>?) -> Unit)? = null
    private var onGetContainer: (() -> ViewGroup)? = null
    private var needVibrator = false
    private var wipeCorners = 0
    private var wipeUrl: String? = null
    private var slideMinDistance = 0
    private var from = ""
    private var requestId: String? = null
    private var interactionType = 0
    private var allowTouchClick = false
    private var downX = 0f
    private var downY = 0f
    private var detector: ShakeDetector? = null

    init {
        shakeView?.let {
            addView(it.iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(it.textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        }
    }

    fun setOnActionListener(listener: OnActionListener) {
        this.listener = listener
    }

    fun setOnShakeStartCallback(callback: () -> Unit) {
        onShakeStart = callback
    }

    fun setOnShakeCollectInfoCallback(callback: (Map<String, String>?) -> Unit) {
        onShakeCollectInfo = callback
    }

    fun setOnGetContainerCallback(callback: () -> ViewGroup) {
        onGetContainer = callback
    }

    fun setShakeNeedVibrator(need: Boolean) {
        needVibrator = need
    }

    /**
     * Of the five parameters, only sensitivity and hitCount are kept, on shakeView.
     */
    fun setShakeParams(sensitivity: Int, hitCount: Int, mode: Int, shakeTime: Int, shakeV: Int) {
        shakeView?.sensitivity = sensitivity
        shakeView?.hitCount = hitCount
    }

    fun setWipeOverlayCorners(corners: Int) {
        wipeCorners = corners
    }

    fun setWipeOverlayUrl(url: String?) {
        wipeUrl = url
    }

    fun setSlideMinDistance(distance: Int) {
        slideMinDistance = distance
    }

    fun setFrom(from: String) {
        this.from = from
    }

    /**
     * Reports the show after delayMs. It uses the listener and interactionType that are current
     * when the delay ends, so setting either after this call still takes effect. Example: delayMs
     * 500 posts onShowCallback half a second later.
     */
    fun bindRequest(requestId: String, delayMs: Int, interactionData: JSONObject?) {
        this.requestId = requestId
        postDelayed({ listener?.onShowCallback(requestId, interactionType) }, delayMs.toLong())
    }

    fun setAllowTouchClick(allow: Boolean) {
        allowTouchClick = allow
    }

    /**
     * Only type 3 builds a ShakeDetector. A shake then runs onShakeStart, sends {shake: 1} to the
     * collect-info callback and reports a click with an ACTION_UP event at (0,0).
     */
    fun setInteractionType(type: Int, touchEnabled: Boolean, isDownloadApp: Boolean) {
        interactionType = type
        if (type == 3) {
            detector = ShakeDetector(context).also {
                it.onShake = {
                    onShakeStart?.invoke()
                    onShakeCollectInfo?.invoke(mapOf("shake" to "1"))
                    listener?.onTouchClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
                }
            }
            // If the view is not attached yet, onAttachedToWindow registers the detector later.
            if (isAttachedToWindow) registerDetector()
        }
    }

    /**
     * Returns quietly when there is no detector, no sensor service or no rotation vector sensor.
     * Otherwise it samples at UI rate.
     */
    private fun registerDetector() {
        val d = detector ?: return
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager ?: return
        val sensor = sm.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        sm.registerListener(d, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerDetector()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters the detector from all sensors while the view is off screen. Reattaching
        // registers it again.
        detector?.let { (context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.unregisterListener(it) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true claims the gesture, so this view receives the matching ACTION_UP.
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                val distance = hypot(abs(event.x - downX), abs(event.y - downY))
                // A swipe counts only for types 4 and 5, and only with a distance greater than 0
                // and at least slideMinDistance. Example: down at (10,10) and up at (40,50) gives
                // 50px, which is a click when slideMinDistance is 50 or less. A still tap needs
                // allowTouchClick.
                val swiped = (interactionType == 4 || interactionType == 5) && distance >= slideMinDistance && distance > 0
                if (swiped || allowTouchClick) listener?.onTouchClick(event)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
