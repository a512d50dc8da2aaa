package com.elvazo.ltadsdk.adcore

/** One plugin APK to load: its key, name, path, version, MD5 and entry class. */
class PluginConfig(
    val key: String,
    val pluginName: String,
    val pluginPath: String,
    val pluginVersion: Int,
    val pluginMd5: String?,
    val entryClassName: String?
) {
    override fun toString(): String = "PluginConfig(key=$key, name=$pluginName, path=$pluginPath, version=$pluginVersion)"
}

/** Hears whether a plugin of a business key loaded. */
interface PluginListener {
    fun onPluginLoadResult(holder: WidgetHolder, success: Boolean)
}

/** Settles a plugin's load: a failed plugin leaves the registry; the key's listeners hear the result. */
class PluginCallback(private val registry: WidgetRegistry, private val holder: WidgetHolder) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!success) registry.plugins.remove(holder.key)
        registry.listenersByBizKey[holder.key]?.forEach { it.onPluginLoadResult(holder, success) }
    }
}
