package com.elvazo.ltadsdk.adx.ad.interstitial

/** The full-screen interstitial in landscape (the manifest fixes the orientation). */
class AdxInterstitialLandscapeActivity : AdxInterstitialActivity()
