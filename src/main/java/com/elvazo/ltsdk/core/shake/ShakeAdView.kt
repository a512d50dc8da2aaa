/*
 * Builds a shake-to-open ad prompt: a 90dp icon box centred horizontally, with a rounded hint
 * label placed below it, and a ShakeListener whose gyroscope events are forwarded through this
 * view's callback. The listener is created once in init. It is registered on the gyroscope only
 * while shakeEnabled is true, when the view is attached to a focused window, the window gains
 * focus or setData enables shake in a focused window. It is unregistered on focus loss, detach or
 * when setData disables shake. setCooldownMs passes a cooldown value to the listener.
 */
package com.elvazo.ltsdk.core.shake

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvazo.ltsdk.R as Res

/**
 * 扭一扭广告视图
 * - 图标容器（90x90dp，背景 ltmb_ad_blk_icon_shake_bottom），内部居中显示 ltmb_ad_blk_icon_rotate_phone
 * - 容器下方的提示语（16sp，居中，白色，半透明黑色圆角背景）
 * - 陀螺仪监听触发时，将回调参数转发给 callback
 */
class ShakeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var hintText: TextView
    private var rotateIcon: ImageView
    private var iconContainer: RelativeLayout

    private var shakeListener: ShakeListener? = null
    private var animator: ObjectAnimator? = null
    /**
     * Receives the listener's four values unchanged and in the same order: sensitive, ratioX,
     * ratioY, then the Long timestamp.
     */
    var callback: ((Int, Int, Int, Long) -> Unit)? = null

    init {

        // 图标容器
        iconContainer = RelativeLayout(context).apply {
            // A generated id is required because hintLp places the hint BELOW this container by
            // id.
            id = generateViewId()
            setBackgroundResource(Res.drawable.ltmb_ad_blk_icon_shake_bottom)
        }
        val iconContainerLp = LayoutParams(DpUtil.dp(90f), DpUtil.dp(90f)).apply {
            addRule(CENTER_HORIZONTAL)
        }
        addView(iconContainer, iconContainerLp)

        // 扭一扭图标（居中）
        rotateIcon = ImageView(context).apply {
            setImageResource(Res.drawable.ltmb_ad_blk_icon_rotate_phone)
        }
        val rotateIconLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        }
        iconContainer.addView(rotateIcon, rotateIconLp)

        // 容器下方的提示语
        hintText = TextView(context).apply {
            setTextColor(resources.getColor(Res.color.ltmb_ad_blk_color_white))
            textSize = 16f
            gravity = Gravity.CENTER
            text = "扭一扭打开广告"
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = DpUtil.dp(8f).toFloat()
                setColor(0x66000000)
            }
            val p = DpUtil.dp(10f)
            val v = DpUtil.dp(6f)
            setPadding(p, v, p, v)
        }
        val hintLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_HORIZONTAL)
            topMargin = DpUtil.dp(10f)
            addRule(BELOW, iconContainer.id)
        }
        addView(hintText, hintLp)

        // 初始化监听
        initShakeListener()
    }

    private fun initShakeListener() {
        shakeListener = ShakeListener(context).apply {
            // The outer callback is read when each event arrives, not when the listener is
            // created, so a callback assigned after construction still receives events; while it
            // is null, events are dropped.
            this.callback = { sensitive, ratioX, ratioY, ts ->
                this@ShakeAdView.callback?.invoke(sensitive, ratioX, ratioY, ts)
            }
        }
    }

    private var shakeEnabled = false

    fun setData(enableShake: Boolean) {
        shakeEnabled = enableShake
        if (enableShake && hasWindowFocus()) registerShakeListener()
        if (!enableShake) runCatching { shakeListener?.let { listener -> listener.sensorManager?.unregisterListener(listener) } }
        hintText.text = "扭一扭打开广告"
    }

    fun setTextColor(color: Int) {
        hintText.setTextColor(color)
    }

    fun setCooldownMs(ms: Long) {
        // Negative values fall back to 10_000 and 0 is kept, so -1 becomes 10_000. Nothing is
        // stored while shakeListener is null.
        shakeListener?.cooldownMs = if (ms >= 0) ms else 10_000
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 注册会在窗口聚焦时由 onWindowFocusChanged 统一进行；已聚焦的窗口不再发送焦点变化，故在此注册
        if (shakeEnabled && hasWindowFocus()) registerShakeListener()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // While shakeEnabled is false, focus changes neither register nor unregister the listener.
        if (!shakeEnabled) return
        if (hasWindowFocus) {
            registerShakeListener()
        } else {
            runCatching {
                shakeListener?.let { listener -> listener.sensorManager?.unregisterListener(listener) }
            }
        }
    }

    private fun registerShakeListener() {
        // Any exception from registration is swallowed, and a null sensorManager skips the
        // call, so the view stays usable without shake input.
        runCatching {
            shakeListener?.sensorManager?.registerListener(
                shakeListener,
                shakeListener?.sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_GAME
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detach cleans up regardless of shakeEnabled, so the sensor listener is released whenever
        // the view leaves the window.
        animator?.cancel()
        runCatching {
            shakeListener?.let { listener -> listener.sensorManager?.unregisterListener(listener) }
        }
    }
}
