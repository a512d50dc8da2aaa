package com.elvazo.ltadsdk.adcore

import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/** The click views a native ad registered in a host container, so they can be let go of. */
class ViewTracker private constructor() {
    private val views = WeakHashMap<ViewGroup, List<View>>()

    fun track(container: ViewGroup, clickViews: List<View>) {
        views[container] = clickViews
    }

    fun release(container: ViewGroup) {
        views.remove(container)?.forEach { it.setOnClickListener(null) }
        ExposureTracker.getInstance().unregister(container)
    }

    companion object {
        val instance = ViewTracker()
    }
}
