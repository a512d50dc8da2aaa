/*
 * Decides when an ad view counts as shown: it must stay on screen, with at least the given share
 * of its area visible, for the given time; then its callback runs once.
 */
package com.elvazo.ltadsdk.adcore

import android.graphics.Rect
import android.view.View
import java.util.WeakHashMap

class ExposureTracker private constructor() {
    private val checks = WeakHashMap<View, Runnable>()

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
        checks[view] = check
        view.post(check)
    }

    fun unregister(view: View) {
        checks.remove(view)?.let { view.removeCallbacks(it) }
    }

    companion object {
        private const val CHECK_MS = 100L
        private val instance = ExposureTracker()

        @JvmStatic
        fun getInstance(): ExposureTracker = instance
    }
}
