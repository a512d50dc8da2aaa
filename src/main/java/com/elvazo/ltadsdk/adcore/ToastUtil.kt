/*
 * Shows short, centred, rounded-corner toasts. show2 drops calls within 2 seconds of the last
 * accepted one and cancels the toast it showed last. It then runs showToast on the main looper.
 * showToast builds the styled toast and, on SDK 25 and below, swaps the toast's internal handler
 * for an exception-catching wrapper through reflection. It falls back to a plain system toast if
 * any of that throws. lastShowTime and currentToast are shared by all callers of this object.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import java.lang.ref.WeakReference

/**
 * Toast 显示工具类 - 用于在前台显示提示信息
 * 提供防抖、崩溃修复、自定义样式等功能
 */
object ToastUtil {

    /**
     * Milliseconds of the last accepted show2 call; starting at 0 lets the first call through.
     */
    var lastShowTime = 0L
    /**
     * A weak reference, so the last toast can still be collected while cancelToast has nothing to
     * cancel.
     */
    var currentToast: WeakReference<Toast>? = null
    
    // 反射字段缓存
    val tnField by lazy {
        try {
            val field = Toast::class.java.getDeclaredField("mTN")
            field.isAccessible = true
            field
        } catch (e: Throwable) {
            null
        }
    }
    
    val handlerField by lazy {
        try {
            // Depends on tnField; when that is null, this is null as well.
            val tnClass = tnField?.type ?: return@lazy null
            val field = tnClass.getDeclaredField("mHandler")
            field.isAccessible = true
            field
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 显示提示信息（防抖：2秒内重复调用会被忽略）
     * 
     * @param context 上下文
     * @param message 提示信息
     */
    fun show2(context: Context, message: String) {
        try {
            // 防抖：2秒内只显示一次
            val currentTime = System.currentTimeMillis()
            // Example: accepted at 1000 ms, a call at 2500 ms gives 1500 < 2000 and is dropped,
            // while a call at 3000 ms passes.
            if (currentTime - lastShowTime < 2000) {
                SdkLogger.debug("AdToast", "Toast 显示过于频繁，已忽略")
                return
            }
            // Set before the toast is shown, so a show that later fails still starts the 2-second
            // window.
            lastShowTime = currentTime
            
            // 取消之前的 Toast
            cancelToast()
            
            // 确保在主线程显示
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Toasts need a Looper thread, so calls from other threads are posted to the main
                // looper.
                showToast(context, message, Toast.LENGTH_SHORT)
            } else {
                Handler(Looper.getMainLooper()).post {
                    showToast(context, message, Toast.LENGTH_SHORT)
                }
            }
        } catch (e: Throwable) {
            // 忽略显示失败，不影响主流程
        }
    }
    
    /**
     * 创建并显示 Toast
     */
    fun showToast(context: Context, message: String, duration: Int) {
        try {
            val toast = createToast(context, message, duration)
            
            // Android 7.1.1 及以下修复 Toast 崩溃
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                hookHandler(toast)
            }
            
            toast.show()
            // Set only after show succeeds; the fallback toast below is never stored, so
            // cancelToast cannot cancel it.
            currentToast = WeakReference(toast)
        } catch (e: Throwable) {
            SdkLogger.debug("AdToast", "显示 Toast 失败: ${e.message}")
            // 回退到系统 Toast
            try {
                // A plain system toast with the same text and duration, used when the custom one
                // fails.
                Toast.makeText(context, message, duration).show()
            } catch (e2: Throwable) {
                SdkLogger.debug("AdToast", "系统 Toast 也失败: ${e2.message}")
            }
        }
    }
    
    /**
     * 创建自定义样式的 Toast
     */
    fun createToast(context: Context, message: String, duration: Int): Toast {
        // A custom view replaces the default layout; text and background are styled here.
        val toast = Toast(context)
        val textView = TextView(context).apply {
            text = message
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(
                ScreenUtils.dpToPx(16),
                ScreenUtils.dpToPx(8),
                ScreenUtils.dpToPx(16),
                ScreenUtils.dpToPx(8)
            )
            // 设置圆角背景
            val drawable = GradientDrawable().apply {
                // Alpha 220 of 255 gives a nearly opaque black background.
                setColor(Color.argb(220, 0, 0, 0))
                cornerRadius = ScreenUtils.dpToPx(10f)
            }
            setBackgroundDrawable(drawable)
        }
        
        toast.view = textView
        toast.duration = duration
        toast.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }
    
    /**
     * 修复 Android 7.1.1 及以下版本的 Toast 崩溃问题
     */
    fun hookHandler(toast: Toast) {
        try {
            // Returns early when reflection could not find the field.
            val tn = (tnField ?: return).get(toast)
            val handler = handlerField?.get(tn) as? Handler ?: return
            // The wrapper delegates to the original handler and binds to the current thread's
            // Looper, which is the main one when reached through show2.
            handlerField?.set(tn, ToastHandler(handler))
        } catch (e: Throwable) {
            SdkLogger.debug("AdToast", "修复 Toast 崩溃失败: ${e.message}")
        }
    }
    
    /**
     * 取消当前 Toast
     */
    fun cancelToast() {
        try {
            currentToast?.get()?.cancel()
        } catch (e: Throwable) {
            SdkLogger.debug("AdToast", "取消 Toast 失败: ${e.message}")
        } finally {
            // Cleared even when cancel throws, so a failed cancel is not retried.
            currentToast = null
        }
    }
    
    /**
     * Toast Handler 包装类 - 捕获异常
     */
    class ToastHandler(val target: Handler) : Handler(Looper.myLooper()!!) {
        /**
         * Delegates to the original handler and logs any exception instead of letting it reach the
         * looper.
         */
        override fun handleMessage(msg: Message) {
            try {
                target.handleMessage(msg)
            } catch (e: Throwable) {
                SdkLogger.debug("AdToast", "Toast Handler 处理消息异常: ${e.message}")
            }
        }

        /**
         * super.dispatchMessage sends the message to its callback or to handleMessage; exceptions
         * on either route are caught here.
         */
        override fun dispatchMessage(msg: Message) {
            try {
                super.dispatchMessage(msg)
            } catch (e: Throwable) {
                SdkLogger.debug("AdToast", "Toast Handler 分发消息异常: ${e.message}")
            }
        }
    }
}
