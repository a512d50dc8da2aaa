package com.elvazo.ltadsdk.adcore

import android.app.Activity
import android.app.Dialog

/** The half-screen form of the interstitial: the ad's view in a dialog over the host activity. */
class InterstitialDialog(private val activity: Activity) {
    private var dialog: Dialog? = null

    fun showAd(ad: InterstitialAd2) {
        val d = Dialog(activity)
        val view = InterstitialAdView(activity, ad) { d.dismiss() }
        d.setContentView(view)
        d.show()
        dialog = d
        view.markAndShow()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
