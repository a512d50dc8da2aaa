package com.elvazo.ltadsdk.adcore

import android.content.Context

/** Opens an ad's landing page. */
interface LandingPageOpener {
    fun open(context: Context, url: String, newTask: Boolean)
}

/** What opening one ad's landing page needs. */
class LandingPageArgs(val opener: LandingPageOpener, val context: Context, val ad: AdItem)
