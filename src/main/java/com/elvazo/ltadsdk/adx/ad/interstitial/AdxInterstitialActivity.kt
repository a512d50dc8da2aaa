/*
 * Claims the interstitial stored under the intent's id, removing it under the registry lock so it
 * can be shown only once, and ends the activity when the view closes.
 */
package com.elvazo.ltadsdk.adx.ad.interstitial

import android.app.Activity
import android.os.Bundle
import com.elvazo.ltadsdk.adcore.AdRegistry
import com.elvazo.ltadsdk.adcore.InterstitialAd2
import com.elvazo.ltadsdk.adcore.InterstitialAdView

/** The full-screen interstitial (portrait): shows the ad registered under get_data_key. */
open class AdxInterstitialActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra("get_data_key", 0)
        val ad = synchronized(AdRegistry) {
            AdRegistry.biddingAds[id].also { AdRegistry.biddingAds.remove(id) }
        } as? InterstitialAd2
        // A missing extra reads as 0; no ad, or an ad of another type, just finishes.
        if (ad == null) {
            finish()
            return
        }
        val view = InterstitialAdView(this, ad) { finish() }
        setContentView(view)
        view.markAndShow()
    }
}
