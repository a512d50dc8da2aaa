package com.elvazo.ltadsdk.api.listener

import com.elvazo.ltadsdk.api.internal.listener.SYInnerBannerAdLoaderListener

/** The host's listener for a Banner load. */
interface SYBannerAdLoaderListener : SYInnerBannerAdLoaderListener
