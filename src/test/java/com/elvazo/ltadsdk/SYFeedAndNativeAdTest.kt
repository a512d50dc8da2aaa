/*
 * Covers the feed express and native formats against the default stub reply, plus the shake
 * detector on its own. The feed ad renders its own view and reports one show once that view is
 * attached. The native ad exposes the reply's title and image URL and binds the host's own title
 * view. It reports a show and then a click. The shake test feeds rotation-vector readings straight
 * into the detector, with no server involved.
 */
package com.elvazo.ltadsdk

import android.app.Activity
import android.hardware.Sensor
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elvazo.ltadsdk.adcore.ShakeDetector
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd
import com.elvazo.ltadsdk.api.ad.SYNativeAd
import com.elvazo.ltadsdk.api.listener.SYFeedExpressAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYNativeAdLoaderListener
import com.elvazo.stubs.server.StubAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class SYFeedAndNativeAdTest {
    private lateinit var server: StubAdServer

    @Before
    fun setUp() {
        server = SyTestHost.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun feedExpressLoadsRendersAndShows() {
        var ads: List<SYFeedExpressAd>? = null
        SYAdSdk.getAdManger().loadFeedExpressAd(SyTestHost.params(), object : SYFeedExpressAdLoaderListener {
            override fun onFeedLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onFeedLoadSuccess(list: List<SYFeedExpressAd>) { ads = list }
        })
        SyTestHost.await("feed load") { ads != null }
        val ad = ads!!.single()
        // Price and template number both come from the stub reply.
        assertEquals(1200, ad.ecpm)
        assertEquals(1, ad.template)

        var shown = 0
        ad.setAdInteractionListener(object : SYFeedExpressAd.AdInteractionListener {
            override fun onFeedAdShow(ad: SYFeedExpressAd) { shown++ }
            override fun onFeedAdClick(ad: SYFeedExpressAd) {}
            override fun onFeedAdClose(ad: SYFeedExpressAd) {}
            override fun onFeedAdRenderFail(ad: SYFeedExpressAd, error: AdError) {}
        })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        container.addView(ad.render(activity), FrameLayout.LayoutParams(600, 600))
        // Show is awaited only after the rendered view is added at 600 by 600, and it must be
        // reported exactly once.
        SyTestHost.await("feed show") { shown == 1 }
    }

    @Test
    fun nativeLoadsBindsHostViewsAndShows() {
        var ads: List<SYNativeAd>? = null
        SYAdSdk.getAdManger().loadNativeAd(SyTestHost.params(), object : SYNativeAdLoaderListener {
            override fun onNativeLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onNativeLoadSuccess(list: List<SYNativeAd>) { ads = list }
        })
        SyTestHost.await("native load") { ads != null }
        val ad = ads!!.single()
        assertEquals("SY demo ad", ad.getTitle())
        // The expected URL is built on baseUrl(), so the check holds for whatever address the stub
        // server has.
        assertEquals(server.baseUrl() + "/sy/img/ad.png", ad.getImageList()!!.single().url)

        val events = mutableListOf<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val title = TextView(activity).apply { text = ad.getTitle() }
        container.addView(title)
        activity.setContentView(container)
        // The title is the only view passed as clickable, and the listener records events in the
        // order they arrive.
        ad.registerViewForInteraction(container, mutableListOf<View>(title), object : SYNativeAd.AdInteractionListener {
            override fun onAdClicked(ad: SYNativeAd) { events += "click" }
            override fun onAdShow(ad: SYNativeAd) { events += "show" }
        })
        // The whole list is compared, so a click or a duplicate show before this point fails the
        // wait.
        SyTestHost.await("native show") { events == listOf("show") }
        title.performClick()
        // Asserted straight after performClick with no wait, so the click callback is expected
        // within that call.
        assertEquals(listOf("show", "click"), events)
    }

    @Test
    fun shakeDetectorFiresOnATwistOnly() {
        val detector = ShakeDetector(RuntimeEnvironment.getApplication())
        var shakes = 0
        detector.onShake = { shakes++ }
        // Each reading is the rotation-vector quaternion about the z axis: z = sin(a/2), w =
        // cos(a/2). For example, a = 2.0 gives about (0, 0, 0.84, 0.54).
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        // Turned about the vertical axis by the angle in radians.
        val turn = { angle: Double ->
            val values = floatArrayOf(0f, 0f, sin(angle / 2).toFloat(), cos(angle / 2).toFloat())
            detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build())
        }
        // Facing sideways at the start, then turning slowly across south, is no shake.
        listOf(2.0, 3.1, -3.1).forEach(turn)
        // Subtracted raw, 3.1 to -3.1 is 6.2 rad, but around the circle it is about 0.08 rad. The
        // largest earlier step, 2.0 to 3.1, is 1.1 rad, and none of these may count.
        assertEquals(0, shakes)
        turn(-1.0)
        // The turn from -3.1 to -1.0 is 2.1 rad, and it must give exactly one shake.
        assertEquals(1, shakes)
    }
}
