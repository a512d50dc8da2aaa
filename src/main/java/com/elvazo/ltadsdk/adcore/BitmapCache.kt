/*
 * Keeps ad image bitmaps in two caches that the constructor sets up: an in-memory LRU cache and a
 * disk cache under the app cache directory. The memory cache counts each bitmap by its allocated
 * bytes. saveBitmap writes PNG data through a disk-cache editor, then commits the edit or discards
 * it.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.LruCache
import java.io.File

open class BitmapCache(context: Context) {

    val appContext: Context = context.applicationContext
    var memoryCache: LruCache<String, Bitmap>? = null
    var diskCache: DiskCache? = null

        init {
            initMemoryCache()
            initDiskCache()
        }

        fun initDiskCache() {
            try {
                // Dirname: "yltmbad"
                val cacheDir = File(appContext.cacheDir, "yltmbad/image")
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                // If opening fails, the error is logged and diskCache stays null. The cache is
                // opened with a 500 MB size argument.
                diskCache = DiskCache.open(cacheDir, 1, 1, 500 * 1024 * 1024L)
            } catch (e: Exception) {
                SdkLogger.logException(e)
            }
        }

        fun initMemoryCache() {
            val maxMemory = Runtime.getRuntime().maxMemory()
            // The size is eight percent of the max heap, with a 30 MB floor. A 256 MB heap gives
            // about 20.5 MB, so 30 MB is used; a 512 MB heap gives about 41 MB.
            val cacheSize = maxOf((maxMemory * 8 / 100).toInt(), 30 * 1024 * 1024)
            SdkLogger.log("Memory cache size: ${cacheSize / (1024 * 1024)}MB")
            memoryCache = object : LruCache<String, Bitmap>(cacheSize) {

                override fun sizeOf(key: String, value: Bitmap): Int {
                    // Counting allocation bytes makes the LruCache limit a byte budget rather than
                    // an entry count.
                    return value.allocationByteCount
                }

                override fun entryRemoved(
                    evicted: Boolean, key: String, oldValue: Bitmap,
                    newValue: Bitmap?
                ) {
                    if (SdkLogger.enabled) {
                        SdkLogger.log("Bitmap evicted from memory cache: $key")
                    }
                }
            }
        }

        fun saveBitmap(key: String, bitmap: Bitmap) {
            // An empty key, a missing editor or a missing stream returns without writing. Any
            // throw is logged and swallowed.
            try {
                if (TextUtils.isEmpty(key)) return
                val editor = diskCache!!.edit(key) ?: return
                try {
                    val outputStream = editor.newOutputStream(0) ?: return
                    outputStream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                } catch (th: Throwable) {
                    DiskCache.completeEdit(editor.cache, editor, false)
                    throw th
                }
                if (!editor.hasErrors) {
                    DiskCache.completeEdit(editor.cache, editor, true)
                } else {
                    // An edit with errors is completed as unsuccessful, and the key's entry is
                    // then removed from the cache.
                    DiskCache.completeEdit(editor.cache, editor, false)
                    editor.cache.remove(editor.entry.key)
                }
            } catch (th: Throwable) {
                SdkLogger.logException(th)
            }
        }
}
