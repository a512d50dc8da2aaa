package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/** A host context seen through a loaded plugin: the plugin's resources and class loader. */
object ContextWrapperHelper {
    fun wrap(obj: Any, bizKey: String): Context? {
        val base = obj as? Context ?: return null
        val res = WidgetRegistry.getPlugin(bizKey)?.pluginRes ?: return null
        return object : ContextWrapper(base) {
            override fun getResources(): Resources = res.resources ?: super.getResources()
            override fun getClassLoader(): ClassLoader = res.classLoader
        }
    }
}
