package com.elvazo.ltadsdk.adcore

import android.view.View

/** The ad and the view whose download a DownloadTracker follows. */
class ClickTracker(val ad: AdItem, val view: View)
