/*
 * Loads an interstitial from the default stub reply and checks that show() hands off to
 * AdxInterstitialActivity instead of drawing in the host. The show callback must fire once that
 * activity is set up. Each test gets its own server, which tearDown stops.
 */
package com.elvazo.ltadsdk

import android.app.Activity
import com.elvazo.ltadsdk.adx.ad.interstitial.AdxInterstitialActivity
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYInterstitialAd
import com.elvazo.ltadsdk.api.listener.SYInterstitialAdLoaderListener
import com.elvazo.stubs.server.StubAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SYInterstitialAdTest {
    private lateinit var server: StubAdServer

    @Before
    fun setUp() {
        server = SyTestHost.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun interstitialLoadsAndShowsInItsActivity() {
        var ad: SYInterstitialAd? = null
        SYAdSdk.getAdManger().loadInterstitialAd(SyTestHost.params(), object : SYInterstitialAdLoaderListener {
            override fun onInterstitialLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onInterstitialLoadSuccess(loaded: SYInterstitialAd) { ad = loaded }
        })
        SyTestHost.await("interstitial load") { ad != null }
        assertEquals(1200, ad!!.ecpm)

        var shown = 0
        // The listener is attached after load and before show, so only this display's show event
        // is counted.
        ad!!.setAdInteractionListener(object : SYInterstitialAd.AdInteractionListener {
            override fun onInterstitialAdShow(ad: SYInterstitialAd) { shown++ }
            override fun onInterstitialAdClick(ad: SYInterstitialAd) {}
            override fun onInterstitialAdClose(ad: SYInterstitialAd) {}
            override fun onInterstitialAdRenderFail(ad: SYInterstitialAd, error: AdError) {}
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad!!.show(host)
        // Robolectric records started activities instead of launching them. The test takes the
        // intent started from the host and checks its target class.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AdxInterstitialActivity::class.java.name, started.component?.className)
        // setup() runs the new activity through create and resume. The show callback is expected
        // by then, so the count is asserted without waiting.
        Robolectric.buildActivity(AdxInterstitialActivity::class.java, started).setup()
        assertEquals(1, shown)
    }
}
