package com.elvazo.ltadsdk.adcore

import android.content.Context

/** Readies a loaded splash ad's image off the main thread so the splash shows without waiting. */
class SplashPreloadTask(private val ad: SplashAd2, private val context: Context) : Runnable {
    override fun run() {
        val url = ad.source.imageUrl() ?: return
        runCatching { ImageLoader.fetch(context, url) }.onFailure(SdkLogger::logException)
    }
}
