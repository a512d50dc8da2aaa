package com.elvazo.ltadsdk.api.listener

import com.elvazo.ltadsdk.api.internal.listener.SYInnerInterstitialAdLoaderListener

/** The host's listener for a Interstitial load. */
interface SYInterstitialAdLoaderListener : SYInnerInterstitialAdLoaderListener
