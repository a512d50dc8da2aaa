package com.elvazo.ltadsdk

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYNativeAd
import com.elvazo.ltadsdk.api.listener.SYNativeAdLoaderListener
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
class SYDownloadAdTest {
    private lateinit var server: StubAdServer

    @Before
    fun setUp() {
        server = SyTestHost.start("/sy/ad_download.json")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun clickOnDownloadAdDownloadsItsApk() {
        var ads: List<SYNativeAd>? = null
        SYAdSdk.getAdManger().loadNativeAd(SyTestHost.params(), object : SYNativeAdLoaderListener {
            override fun onNativeLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onNativeLoadSuccess(list: List<SYNativeAd>) { ads = list }
        })
        SyTestHost.await("native load") { ads != null }
        val ad = ads!!.single()
        assertTrue(ad.isDownloadApp())
        assertEquals("Demo App", ad.getComplianceInfo()!!.appName)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val button = TextView(activity)
        container.addView(button)
        activity.setContentView(container)
        ad.registerViewForInteraction(container, mutableListOf<View>(button), null)
        button.performClick()
        SyTestHost.await("download done") { ad.getDownloadStatus() == 4 }
        assertEquals(1, server.received("/sy/apk/demo.apk").size)
    }
}
