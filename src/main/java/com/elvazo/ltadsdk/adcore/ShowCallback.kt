package com.elvazo.ltadsdk.adcore

/** Tells the splash ad's listener of a click (run at once or after the ad's cb_delay). */
class ShowCallback(private val ad: SplashAd2) : () -> Unit {
    override fun invoke() {
        ad.interactionListener?.onSplashAdClick(ad)
    }
}

class DelayedRunnable(private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
