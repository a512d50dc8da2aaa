/*
 * Loads a reward video from the default stub reply and shows it through AdxRewardVideoActivity. It
 * then advances the main looper's clock to check the callback order: show on setup, then reward,
 * then video complete. Each test gets its own server, which tearDown stops.
 */
package com.elvazo.ltadsdk

import android.app.Activity
import com.elvazo.ltadsdk.adx.ad.reward.AdxRewardVideoActivity
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYRewardVideoAd
import com.elvazo.ltadsdk.api.listener.SYRewardVideoAdLoaderListener
import com.elvazo.stubs.server.StubAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SYRewardVideoAdTest {
    private lateinit var server: StubAdServer

    @Before
    fun setUp() {
        server = SyTestHost.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun rewardLoadsShowsAndRewards() {
        var ad: SYRewardVideoAd? = null
        SYAdSdk.getAdManger().loadRewardAd(SyTestHost.params(), object : SYRewardVideoAdLoaderListener {
            override fun onRewardLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onRewardLoadSuccess(loaded: SYRewardVideoAd) { ad = loaded }
        })
        SyTestHost.await("reward load") { ad != null }
        assertEquals(1200, ad!!.ecpm)

        val events = mutableListOf<String>()
        // Each callback appends its name, so order and count are compared as one list, and click,
        // error or close entries would break the match.
        ad!!.setAdInteractionListener(object : SYRewardVideoAd.AdInteractionListener {
            override fun onRewardAdShow(ad: SYRewardVideoAd) { events += "show" }
            override fun onRewardAdClick(ad: SYRewardVideoAd) { events += "click" }
            override fun onVideoComplete() { events += "complete" }
            override fun onVideoError(ad: SYRewardVideoAd, error: AdError) { events += "error" }
            override fun onRewardArrived(ad: SYRewardVideoAd) { events += "reward" }
            override fun onRewardAdClose(ad: SYRewardVideoAd) { events += "close" }
        })
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad!!.show(host)
        // show() only starts an intent from the host, so the test reads it, checks its target and
        // builds the reward activity from it.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AdxRewardVideoActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(AdxRewardVideoActivity::class.java, started).setup()
        // No looper time has passed yet, so only the show event may be present.
        assertEquals(listOf("show"), events)
        // the reward arrives after the ad's reward_delay (5 s), the video completes after 15 s
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS)
        // Sixteen seconds clears both delays, so reward comes before complete; idling less than 15
        // s would leave complete out.
        assertEquals(listOf("show", "reward", "complete"), events)
    }
}
