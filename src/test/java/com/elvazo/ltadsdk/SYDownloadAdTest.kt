/*
 * Exercises app-download ads against a stub server whose default reply is ad_download.json. A
 * click from a native, feed or banner view starts the APK fetch. The download manager writes each
 * task to its own path. The banner's detail screen and a package-added broadcast drive its action
 * button and tracking reports. Tests count the requests the server received to show each step
 * reached the network. shownBanner and openDetailScreen hold the setup that the last two tests
 * share.
 */
package com.elvazo.ltadsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.elvazo.ltadsdk.adcore.BannerAdView
import com.elvazo.ltadsdk.adcore.FeedAdView
import com.elvazo.ltadsdk.adx.dialog.AdDownloadDetailDialog
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYBannerAd
import com.elvazo.ltadsdk.api.ad.SYDownloadListener
import com.elvazo.ltadsdk.api.ad.SYFeedExpressAd
import com.elvazo.ltadsdk.api.ad.SYNativeAd
import com.elvazo.ltadsdk.api.listener.SYBannerAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYFeedExpressAdLoaderListener
import com.elvazo.ltadsdk.api.listener.SYNativeAdLoaderListener
import com.elvazo.ltadsdk.core.download.SYDownloadManager
import com.elvazo.ltadsdk.core.download.SYDownloadTask
import com.elvazo.stubs.server.StubAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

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
        // The click path below expects a download ad, and its compliance info must carry the app's
        // name.
        assertTrue(ad.isDownloadApp())
        assertEquals("Demo App", ad.getComplianceInfo()!!.appName)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        val button = TextView(activity)
        container.addView(button)
        activity.setContentView(container)
        // Records the host listener's callbacks in order. The final check can then tell
        // start-then-completed from a failure or a repeated start.
        val heard = mutableListOf<String>()
        ad.setDownloadListener(object : SYDownloadListener {
            override fun onDownloadStart(task: SYDownloadTask) { heard += "start" }
            override fun onDownloadUpdate(task: SYDownloadTask, progress: Long, totalLength: Long) {}
            override fun onDownloadPaused(task: SYDownloadTask) {}
            override fun onDownloadFailed(task: SYDownloadTask, errorCode: Int, errorMsg: String?) { heard += "failed" }
            override fun onDownloadCompleted(task: SYDownloadTask) { heard += "completed" }
            override fun onInstalled(requestId: String) {}
            override fun onInstallStart(requestId: String) {}
        })
        // The button is the one view registered as clickable, and its performClick is the tap
        // expected to start the download.
        ad.registerViewForInteraction(container, mutableListOf<View>(button), null)
        button.performClick()
        // Once the ad's status reads 4, the server must have served the APK exactly once, so a
        // second fetch fails the test.
        SyTestHost.await("download done") { ad.getDownloadStatus() == 4 }
        assertEquals(1, server.received("/sy/apk/demo.apk").size)
        // Awaited separately from the status, so the callbacks may arrive after the status change.
        // Any "failed" entry or extra "start" makes the list differ.
        SyTestHost.await("the host's listener") { heard == listOf("start", "completed") }
    }

    @Test
    fun aTapOnTheFeedAdsAttachedButtonIsTheAdsClick() {
        var ads: List<SYFeedExpressAd>? = null
        SYAdSdk.getAdManger().loadFeedExpressAd(SyTestHost.params(), object : SYFeedExpressAdLoaderListener {
            override fun onFeedLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onFeedLoadSuccess(list: List<SYFeedExpressAd>) { ads = list }
        })
        SyTestHost.await("feed load") { ads != null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The cast is needed to reach attachView; it fails if the feed renders some other view
        // type.
        val view = ads!!.single().render(activity) as FeedAdView
        activity.setContentView(view)
        // Only an ACTION_UP at (1, 1) is dispatched, with no ACTION_DOWN before it, and the test
        // expects that alone to count as the ad's click.
        view.attachView!!.downloadButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        SyTestHost.await("click report") { server.received("/sy/track/click").isNotEmpty() }
        // Both the click report and the APK fetch must reach the server. Each is awaited on its
        // own condition, so either may come first.
        SyTestHost.await("download done") { server.received("/sy/apk/demo.apk").isNotEmpty() }
    }

    @Test
    fun aSecondDownloadOfTheSameUrlFillsItsOwnFile() {
        // One URL backs both tasks. The second starts only after the first has finished and must
        // still write its own path.
        val url = server.baseUrl() + "/sy/apk/demo.apk"
        val dir = RuntimeEnvironment.getApplication().filesDir
        val first = SYDownloadTask(url, File(dir, "a.apk").path, "a")
        SYDownloadManager.getInstance().download(first)
        SyTestHost.await("first download") { first.status == 4 }
        val second = SYDownloadTask(url, File(dir, "b.apk").path, "b")
        SYDownloadManager.getInstance().download(second)
        SyTestHost.await("second download") { second.status == 4 }
        // Comparing the two files' lengths, rather than a fixed size, keeps the check tied to
        // whatever body the server serves.
        assertEquals(File(first.filePath).length(), File(second.filePath).length())
    }

    /** The download ad as a banner on the host's screen. */
    private fun shownBanner(): BannerAdView {
        var ad: SYBannerAd? = null
        SYAdSdk.getAdManger().loadBannerAd(SyTestHost.params(), object : SYBannerAdLoaderListener {
            override fun onBannerLoadFail(error: AdError) = throw AssertionError(error.toString())
            override fun onBannerLoadSuccess(loaded: SYBannerAd) { ad = loaded }
        })
        SyTestHost.await("banner load") { ad != null }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        // The cast exposes complianceView, adsBean and btnAction, which the tests below read.
        val view = ad!!.render(activity) as BannerAdView
        container.addView(view, FrameLayout.LayoutParams(600, 200))
        return view
    }

    /** Taps the banner's compliance line; returns the detail screen it opened and that screen's button. */
    private fun openDetailScreen(view: BannerAdView): Pair<Activity, Button> {
        view.complianceView!!.performClick()
        // The compliance tap starts the detail screen from the application context, so its intent
        // is taken from there and the activity is built from it by hand.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val detail = Robolectric.buildActivity(AdDownloadDetailDialog::class.java, intent).setup().get()
        // Child 1 of the content root's first child is taken as the button, so a change to that
        // layout's order breaks this lookup.
        val content = detail.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return detail to content.getChildAt(1) as Button
    }

    @Test
    fun theDetailScreenButtonStartsTheDownload() {
        val view = shownBanner()
        val (detail, button) = openDetailScreen(view)
        assertEquals("Open", button.text)
        button.performClick()
        // Besides starting the download, the click must finish the detail screen.
        assertTrue(detail.isFinishing)
        SyTestHost.await("download done") {
            // This path hands the test no task object, so the task is found by the ad's own
            // download URL.
            SYDownloadManager.getInstance().taskOf(view.adsBean!!.downloadInfo!!.url)?.status == 4
        }
        assertEquals(1, server.received("/sy/apk/demo.apk").size)
    }

    @Test
    @Config(shadows = [ShadowApkSignatureVerifier::class])
    fun theInstallOfTheDownloadedApkAndItsAddedPackageReachTheAdButton() {
        val view = shownBanner()
        openDetailScreen(view).second.performClick()
        val url = view.adsBean!!.downloadInfo!!.url
        SyTestHost.await("download done") { SYDownloadManager.getInstance().taskOf(url)?.status == 4 }
        val app = RuntimeEnvironment.getApplication()
        // After the download, a tap on the action button is expected to start the install, which
        // the server sees as an install_start report.
        view.btnAction!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        SyTestHost.await("install start report") { server.received("/sy/track/install_start").isNotEmpty() }
        // The package-added broadcast for com.example.demo is expected to be matched to this ad.
        // It produces the installed report and relabels the button with ltad_open.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.demo")))
        SyTestHost.await("installed report") { server.received("/sy/track/installed").isNotEmpty() }
        assertEquals(app.getString(R.string.ltad_open), view.btnAction!!.text)
        // Exactly one install_start must have been sent, so the broadcast must not trigger a
        // second one.
        assertEquals(1, server.received("/sy/track/install_start").size)
    }
}
