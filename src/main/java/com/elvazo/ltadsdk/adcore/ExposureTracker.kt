/*
 * Decides when an ad view counts as shown: it must stay on screen, with at least the given share
 * of its area visible, for the given time; then its callback runs once.
 */
package com.elvazo.ltadsdk.adcore

import android.graphics.Rect
import android.view.View
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class ExposureTracker private constructor() {
    // The check is held weakly: it holds its view, and only the view's message queue keeps it.
    private val checks = WeakHashMap<View, WeakReference<Runnable>>()

    fun register(
        view: View, key: String, adCodeId: String, durationMs: Int, ratio: Float,
        repeat: Boolean, onExposed: () -> Unit, extra: Any?, extras: Map<String, String>?
    ) {
        unregister(view)
        var visibleSince = 0L
        val check = object : Runnable {
            override fun run() {
                val rect = Rect()
                val area = view.width.toLong() * view.height
                val visible = view.isShown && view.getGlobalVisibleRect(rect) && area > 0 &&
                    rect.width().toLong() * rect.height() >= area * ratio
                val now = System.currentTimeMillis()
                if (!visible) visibleSince = 0L else if (visibleSince == 0L) visibleSince = now
                if (visible && now - visibleSince >= durationMs) {
                    checks.remove(view)
                    onExposed()
                    return
                }
                view.postDelayed(this, CHECK_MS)
            }
        }
        checks[view] = WeakReference(check)
        view.post(check)
    }

    fun unregister(view: View) {
        checks.remove(view)?.get()?.let { view.removeCallbacks(it) }
    }

    companion object {
        private const val CHECK_MS = 100L
        private val instance = ExposureTracker()

        @JvmStatic
        fun getInstance(): ExposureTracker = instance
    }
}
