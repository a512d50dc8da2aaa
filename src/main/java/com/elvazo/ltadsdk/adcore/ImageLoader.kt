/*
 * Loads ad images over HTTP on a worker thread, keeps them in the memory and disk caches of
 * BitmapCache, and sets them on image views on the main thread.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL

object ImageLoader {
    private var cache: BitmapCache? = null

    interface ImageLoadCallback {
        fun onImageLoaded(bitmap: Bitmap?)
        fun onImageLoadFailed(cause: Throwable?)
    }

    private fun cache(context: Context?): BitmapCache? {
        if (cache == null && context != null) cache = BitmapCache(context)
        return cache
    }

    /** The bitmap of url from the caches, or fetched from the network (call off the main thread). */
    fun fetch(context: Context?, url: String): Bitmap {
        val bitmapCache = cache(context)
        bitmapCache?.memoryCache?.get(url)?.let { return it }
        bitmapCache?.diskCache?.get(url)?.let { file ->
            BitmapFactory.decodeFile(file.absolutePath)?.let {
                bitmapCache.memoryCache?.put(url, it)
                return it
            }
        }
        val conn = URL(url).openConnection() as HttpURLConnection
        val bitmap = try {
            conn.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            conn.disconnect()
        } ?: throw IllegalStateException("not an image: $url")
        bitmapCache?.memoryCache?.put(url, bitmap)
        bitmapCache?.saveBitmap(url, bitmap)
        return bitmap
    }

    fun load(view: ImageView, url: String, callback: ImageLoadCallback?) {
        if (url.isEmpty()) {
            callback?.onImageLoadFailed(IllegalArgumentException("empty image url"))
            return
        }
        val context = view.context.applicationContext
        TaskExecutor.submit {
            val result = runCatching { fetch(context, url) }
            TaskExecutor.runOnMain {
                result.onSuccess {
                    view.setImageBitmap(it)
                    callback?.onImageLoaded(it)
                }.onFailure { callback?.onImageLoadFailed(it) }
            }
        }
    }

    /** Fetches the image at index into the caches ahead of showing. */
    fun preload(context: Context?, images: List<AdItem.ImageInfo.Image>, index: Int, callback: ImageLoadCallback?) {
        val url = images.getOrNull(index)?.url
        if (url.isNullOrEmpty()) return
        TaskExecutor.submit {
            runCatching { fetch(context, url) }
                .onSuccess { callback?.onImageLoaded(it) }
                .onFailure { callback?.onImageLoadFailed(it) }
        }
    }
}
