package com.elvazo.ltadsdk.api.listener

import com.elvazo.ltadsdk.api.internal.listener.SYInnerSplashAdLoaderListener

/** The host's listener for a Splash load. */
interface SYSplashAdLoaderListener : SYInnerSplashAdLoaderListener
