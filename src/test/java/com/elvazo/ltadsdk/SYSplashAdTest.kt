/*
 * Loads a splash ad from the default stub reply with its price and shows it inside a host
 * container. It checks both the show callback and the show tracking request that reaches the
 * server. Each test gets its own server, which tearDown stops.
 */
package com.elvazo.ltadsdk

import android.app.Activity
import android.widget.FrameLayout
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYSplashAd
import com.elvazo.ltadsdk.api.listener.SYSplashAdLoaderListener
import com.elvazo.stubs.server.StubAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SYSplashAdTest {
    private lateinit var server: StubAdServer

    @Before
    fun setUp() {
        server = SyTestHost.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun splashLoadsWithPriceAndShowsInContainer() {
        var ad: SYSplashAd? = null
        SYAdSdk.getAdManger().loadSplashAd(SyTestHost.params(), object : SYSplashAdLoaderListener {
            override fun onSplashLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onSplashLoadSuccess(loaded: SYSplashAd) { ad = loaded }
        })
        SyTestHost.await("splash load") { ad != null }
        assertEquals(1200, ad!!.ecpm)

        var shown = 0
        ad!!.setAdInteractionListener(object : SYSplashAd.AdInteractionListener {
            override fun onSplashAdShow(ad: SYSplashAd) { shown++ }
            override fun onSplashAdClick(ad: SYSplashAd) {}
            override fun onSplashAdClose(ad: SYSplashAd) {}
            override fun onSplashAdSkip(ad: SYSplashAd) {}
            // A show failure fails the test at once with the SDK's error text.
            override fun onSplashAdShowFail(ad: SYSplashAd, error: AdError) = throw AssertionError(error.toString())
        })
        // Besides setup, the activity is given window focus before the splash is shown into it.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        ad!!.showFullSplashView(container)
        // showFullSplashView must add exactly one child to the container right away, before any
        // waiting.
        assertEquals(1, container.childCount)
        SyTestHost.await("splash show") { shown == 1 }
        // The show must reach the server as well as the listener, as a request to /sy/track/show.
        SyTestHost.await("show tracking URL") { server.received("/sy/track/show").isNotEmpty() }
    }
}
