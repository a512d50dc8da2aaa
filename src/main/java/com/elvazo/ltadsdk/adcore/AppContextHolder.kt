package com.elvazo.ltadsdk.adcore

import android.content.ComponentCallbacks
import android.content.res.Configuration
import java.util.concurrent.CopyOnWriteArrayList

/** Passes the app's configuration changes and low-memory calls to the SDK parts that asked (plugins). */
object AppContextHolder : ComponentCallbacks {
    interface ConfigCallback {
        fun onLowMemory()
        fun onConfigurationChanged(newConfig: Configuration)
    }

    val configCallbacks = CopyOnWriteArrayList<ConfigCallback>()
    private var registeredWith: Any? = null

    /** Starts following the current application's configuration. */
    fun register() {
        val app = SdkContext.appContext() ?: return
        if (registeredWith === app) return
        registeredWith = app
        app.registerComponentCallbacks(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        configCallbacks.forEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onLowMemory() {
        configCallbacks.forEach { it.onLowMemory() }
    }
}
