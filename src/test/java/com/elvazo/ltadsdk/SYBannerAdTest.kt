/*
 * Checks a banner ad end to end against a stub server. The ad loads through the manager's listener
 * carrying the server's price of 1200. It then renders into a view, and its show callback is
 * awaited once that view sits in a laid-out container. Each test gets its own server from
 * SyTestHost.start, which tearDown stops.
 */
package com.elvazo.ltadsdk

import android.app.Activity
import android.widget.FrameLayout
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYBannerAd
import com.elvazo.ltadsdk.api.listener.SYBannerAdLoaderListener
import com.elvazo.stubs.server.StubAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SYBannerAdTest {
    private lateinit var server: StubAdServer

    @Before
    fun setUp() {
        server = SyTestHost.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun bannerLoadsRendersAndShows() {
        var ad: SYBannerAd? = null
        SYAdSdk.getAdManger().loadBannerAd(SyTestHost.params(), object : SYBannerAdLoaderListener {
            // A load failure fails the test with the SDK's error text rather than only leaving ad
            // unset.
            override fun onBannerLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onBannerLoadSuccess(loaded: SYBannerAd) { ad = loaded }
        })
        SyTestHost.await("banner load") { ad != null }
        assertEquals(1200, ad!!.ecpm)

        var shown = 0
        ad!!.setAdInteractionListener(object : SYBannerAd.AdInteractionListener {
            override fun onBannerAdClick(ad: SYBannerAd) {}
            override fun onBannerAdClose(ad: SYBannerAd) {}
            override fun onBannerAdShow(ad: SYBannerAd) { shown++ }
        })
        // setup() takes the activity through create, start and resume, so the container is on a
        // live window when the banner is added.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val view = ad!!.render(activity)
        assertNotNull(view)
        container.addView(view, FrameLayout.LayoutParams(600, 200))
        // The count must reach exactly 1 after the 600 by 200 add, so a second show report would
        // keep it from matching.
        SyTestHost.await("banner show") { shown == 1 }
    }
}
