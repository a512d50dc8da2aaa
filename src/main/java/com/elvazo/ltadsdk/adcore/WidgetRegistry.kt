/*
 * Keeps loaded plugins by key and keeps them in step with the host app. Creating the object
 * registers two listeners. One applies configuration changes to each plugin's own Resources using
 * the host's display metrics, and the other forwards app-background events to every holder that
 * has a host context. loadPlugin builds a WidgetHolder on a background task and stores it before
 * loading it, while getPlugin and addListener read and extend the shared maps.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.content.res.Configuration
import com.elvazo.ltadsdk.api.internal.IAppLifecycle
import java.util.concurrent.ConcurrentHashMap

object WidgetRegistry {
    @JvmField val plugins: MutableMap<String, WidgetHolder> = ConcurrentHashMap()
    @JvmField val listenersByBizKey: MutableMap<String, MutableList<PluginListener>> = LinkedHashMap()
    @JvmField var initialized = false

    init {
        val configListener = object : AppContextHolder.ConfigCallback {
            override fun onLowMemory() {}
            override fun onConfigurationChanged(newConfig: Configuration) {
                try {
                    // Holders without a host context, plugin resources or inner Resources are
                    // skipped. An exception stops the loop, so later plugins miss that update.
                    for ((_, holder) in plugins) {
                        val ctx = holder.hostContext
                        if (ctx != null) {
                            val pluginRes = holder.pluginRes ?: continue
                            val innerResources = pluginRes.resources ?: continue
                            val contextResources = ctx.resources
                            innerResources.updateConfiguration(newConfig, contextResources.displayMetrics)
                        }
                    }
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                }
            }
        }
        AppContextHolder.configCallbacks.add(configListener)

        val backgroundListener = object : IAppLifecycle.Wrapper() {
            override fun onAppBackground(state: Int, elapsed: Long) {
                super.onAppBackground(state, elapsed)
                try {
                    for ((_, holder) in plugins) {
                        if (holder.hostContext != null) holder.onAppBackground()
                    }
                } catch (e: Throwable) {
                    SdkLogger.logException(e)
                }
            }
        }
        SdkContext.addAppLifecycle(backgroundListener)
    }

    @Synchronized
    fun loadPlugin(context: Context, config: PluginConfig, callback: ((Boolean, WidgetHolder?) -> Unit)?) {
        // A key already present makes the call a no-op, and the callback is not invoked.
        if (plugins.containsKey(config.key)) {
            if (SdkLogger.enabled) SdkLogger.debug("multi load plugin ${config.key}")
            return
        }
        TaskExecutor.submit {
            if (SdkLogger.enabled) SdkLogger.debug("plugin load start config = $config")
            val start = System.currentTimeMillis()
            try {
                val holder = WidgetHolder().apply {
                    key = config.key
                    pluginName = config.pluginName
                    pluginPath = config.pluginPath
                    pluginVersion = config.pluginVersion
                    pluginMd5 = config.pluginMd5
                    entryClassName = config.entryClassName
                    loadCallback = PluginCallback(this@WidgetRegistry, this)
                }
                // The holder is stored before load, so if load throws the key stays registered and
                // later calls with that key return early.
                if (plugins.putIfAbsent(config.key, holder) != null) return@submit
                holder.load(context)
            } catch (e: Throwable) {
                SdkLogger.logException(e)
                // This method calls callback only on failure; success goes through the holder's
                // loadCallback.
                callback?.invoke(false, null)
            }
            if (SdkLogger.enabled) SdkLogger.debug("plugin load finish cost=${System.currentTimeMillis() - start}")
        }
    }

    /**
     * Gives the same result as plugins[key], since the map returns null for an absent key.
     */
    fun getPlugin(key: String): WidgetHolder? = if (plugins.containsKey(key)) plugins[key] else null

    fun addListener(bizKey: String, listener: PluginListener) {
        // The list is created the first time a bizKey is used, and adding the same listener twice
        // keeps both entries.
        val list = listenersByBizKey.getOrPut(bizKey) { ArrayList() }
        list.add(listener)
    }
}
