package com.elvazo.ltadsdk.api.listener

import com.elvazo.ltadsdk.api.internal.listener.SYInnerNativeAdLoaderListener

/** The host's listener for a Native load. */
interface SYNativeAdLoaderListener : SYInnerNativeAdLoaderListener
