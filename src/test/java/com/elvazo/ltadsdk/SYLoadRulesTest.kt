/*
 * Checks how a splash load ends under different server replies: no fill, a server error code, no
 * server at all, a protobuf reply chosen by config, a win notice and event upload. loadSplash
 * returns whichever of ad and error the listener set. Each test starts its own server. The one
 * that stops it early clears the field so tearDown skips it.
 */
package com.elvazo.ltadsdk

import com.elvazo.ltadsdk.api.AdBidWinInfo
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.ltadsdk.api.ad.SYSplashAd
import com.elvazo.ltadsdk.api.listener.SYSplashAdLoaderListener
import com.elvazo.stubs.server.StubAdServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SYLoadRulesTest {
    private var server: StubAdServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    private fun loadSplash(): Pair<SYSplashAd?, AdError?> {
        var ad: SYSplashAd? = null
        var error: AdError? = null
        SYAdSdk.getAdManger().loadSplashAd(SyTestHost.params(), object : SYSplashAdLoaderListener {
            override fun onSplashLoadFail(e: AdError) { error = e }
            override fun onSplashLoadSuccess(loaded: SYSplashAd) { ad = loaded }
        })
        SyTestHost.await("splash result") { ad != null || error != null }
        return ad to error
    }

    @Test
    fun replyWithoutAdsIsTheNoAdError() {
        server = SyTestHost.start("/sy/ad_nofill.json")
        val (ad, error) = loadSplash()
        assertEquals(null, ad)
        assertEquals(AdError.ERROR_REQUEST_AD_EMPTY.first, error!!.code)
    }

    @Test
    fun serverErrorCodeReachesTheListener() {
        // Replaces the /sy/ad route so the reply carries code 40301 with no ads, which must reach
        // the listener unchanged as the error code.
        server = SyTestHost.start().also { s ->
            s.route("/sy/ad") { """{"code": 40301, "ads": []}""".toByteArray() }
        }
        val (_, error) = loadSplash()
        assertEquals(40301, error!!.code)
    }

    @Test
    fun unreachableServerIsAConnectError() {
        server = SyTestHost.start()
        // Stopped before the load so nothing answers at the server's address.
        server!!.stop()
        val (_, error) = loadSplash()
        assertEquals(410002, error!!.code)
        // Cleared so tearDown does not stop the server a second time.
        server = null
    }

    @Test
    fun protobufReplyIsReadWhenTheConfigSaysSo() {
        server = SyTestHost.start().also { s ->
            s.route("/sy/config") { """{"m_ext": {"ad_format": "pb"}}""".toByteArray() }
        }
        var started = false
        // Start runs after the config route is set, so the ad_format setting it fetches is in
        // place before the splash load.
        SYAdSdk.start(object : com.elvazo.ltadsdk.api.SYAdSdkInitCallback {
            override fun onSuccess() { started = true }
            override fun onFail(code: Int, message: String) = throw AssertionError(message)
        })
        SyTestHost.await("start") { started }
        val (ad, error) = loadSplash()
        assertEquals(null, error)
        assertEquals(1200, ad!!.ecpm)
        // The ad request's query must be fmt=pb, which shows the config reached the request.
        assertEquals("fmt=pb", server!!.received("/sy/ad").single().query)
        // adConfig is shared state, and resetting it keeps the pb setting from carrying into later
        // tests.
        com.elvazo.ltadsdk.adcore.SdkHolder.adConfig = null
    }

    @Test
    fun bidWinSendsWinUrlWithPriceMacroFilled() {
        server = SyTestHost.start()
        val (ad, _) = loadSplash()
        ad!!.notifyBidWin(AdBidWinInfo("900"))
        SyTestHost.await("win URL") { server!!.received("/sy/track/win").isNotEmpty() }
        // The win notice passes 900, yet the win URL's price is expected to be 1200, the ad's own
        // price.
        assertEquals("price=1200", server!!.received("/sy/track/win").single().query)
    }

    @Test
    fun eventsAreStoredAndPostedToTheServer() {
        server = SyTestHost.start()
        loadSplash()
        SyTestHost.await("event post") {
            // Each poll advances the main looper by 10 seconds, so delayed work posted there can
            // run before the server is checked.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
            server!!.received("/sy/event").isNotEmpty()
        }
        val posted = JSONArray(server!!.received("/sy/event").first().bodyText())
        val names = (0 until posted.length()).map { posted.getJSONObject(it).getString("eventId") }
        // The posted names are the failure message, so a miss shows what was actually sent.
        assertTrue(names.toString(), "sdk_ad_resp_suc" in names)
    }
}
