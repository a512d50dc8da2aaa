/*
 * One loaded plugin: its APK's class loader and resources, and an instance of its entry class.
 * Load checks the file (and its MD5 when given), reports the load start or failure, and tells its
 * load callback the result.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.content.res.Resources
import com.elvazo.ltadsdk.api.internal.IAppLifecycle
import dalvik.system.DexClassLoader
import java.io.File

class WidgetHolder {
    var key: String = ""
    var pluginName: String = ""
    /**
     * Must name an existing regular file, or load fails before any class loading.
     */
    var pluginPath: String = ""
    var pluginVersion: Int = 0
    /**
     * Null or empty skips the check; otherwise it is compared case-insensitively with the file's
     * lowercase hex MD5.
     */
    var pluginMd5: String? = null
    var entryClassName: String? = null
    var loadCallback: ((Boolean) -> Unit)? = null
    var hostContext: Context? = null
    var pluginRes: PluginRes? = null
    var entry: Any? = null

    /** The plugin's resources and classes. */
    class PluginRes(val resources: Resources?, val classLoader: ClassLoader)

    fun load(context: Context) {
        val start = System.currentTimeMillis()
        hostContext = context
        /**
         * The start report goes out before the file checks, so a failing load reports a start and
         * then a failure.
         */
        PluginLoadReporter.reportLoadStart(key, pluginVersion, 0, pluginVersion, 0, 0, 0)
        try {
            val file = File(pluginPath)
            require(file.isFile) { "plugin file missing: $pluginPath" }
            val md5 = pluginMd5
            if (!md5.isNullOrEmpty()) {
                // Hashes the whole file in memory into 32 lowercase hex digits.
                val actual = java.security.MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
                require(actual.equals(md5, true)) { "plugin md5 mismatch" }
            }
            val optimized = File(context.codeCacheDir, "plugin_$key").apply { mkdirs() }
            // Parent-first lookup makes classes the host also has resolve to the host's copies.
            val loader = DexClassLoader(pluginPath, optimized.absolutePath, null, context.classLoader)
            // Resources stay null when the archive cannot be parsed; the source paths are set so
            // the package manager reads resources from this file.
            val resources = context.packageManager.getPackageArchiveInfo(pluginPath, 0)?.applicationInfo?.let { info ->
                info.sourceDir = pluginPath
                info.publicSourceDir = pluginPath
                context.packageManager.getResourcesForApplication(info)
            }
            pluginRes = PluginRes(resources, loader)
            // Entry stays null for a null or empty class name; otherwise the class needs a
            // no-argument constructor.
            entry = entryClassName?.takeIf { it.isNotEmpty() }?.let { loader.loadClass(it).getDeclaredConstructor().newInstance() }
            loadCallback?.invoke(true)
        } catch (e: Throwable) {
            SdkLogger.logException(e)
            PluginLoadReporter.reportLoadFail(key, pluginVersion, 0, pluginVersion, 0, 0, 1, System.currentTimeMillis() - start, e.toString(), 0)
            loadCallback?.invoke(false)
        }
    }

    /**
     * Reaches only a plugin whose entry implements IAppLifecycle; after release it does nothing.
     */
    fun onAppBackground() {
        (entry as? IAppLifecycle)?.onAppBackground(0, System.currentTimeMillis())
    }

    fun stop() {
        hostContext = null
    }

    fun release() {
        entry = null
        pluginRes = null
    }
}
