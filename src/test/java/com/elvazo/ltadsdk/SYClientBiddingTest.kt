/*
 * Drives SlotAdLoader directly for one slot id and checks what reaches its callback. With the
 * default stub reply, a single ad arrives with price 1200 and the slot id. With the no-fill reply,
 * the empty-ad error code arrives instead. Each test starts its own server, so tearDown stops one
 * only when it was set.
 */
package com.elvazo.ltadsdk

import com.elvazo.ltadsdk.adcore.AdItem
import com.elvazo.ltadsdk.adcore.AdLoadCallback
import com.elvazo.ltadsdk.adcore.SlotAdLoader
import com.elvazo.ltadsdk.api.ad.AdError
import com.elvazo.stubs.server.StubAdServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SYClientBiddingTest {
    private var server: StubAdServer? = null

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Returns whichever of ads and error the callback set. The other stays null, and callers
     * destructure the pair.
     */
    private fun loadSlot(adType: Int): Pair<List<AdItem>?, AdError?> {
        var ads: List<AdItem>? = null
        var error: AdError? = null
        SlotAdLoader("demo-slot").load(RuntimeEnvironment.getApplication(), SyTestHost.params(), adType, object : AdLoadCallback {
            override fun onResponse(response: List<AdItem>) { ads = response }
            override fun onError(e: AdError) { error = e }
        })
        SyTestHost.await("slot result") { ads != null || error != null }
        return ads to error
    }

    @Test
    fun slotLoadHandsTheBestBidToTheCallback() {
        server = SyTestHost.start()
        val (ads, _) = loadSlot(5)
        assertEquals(1200, ads!!.single().ecpm)
        // The loader's slot id must be carried onto the ad it hands back.
        assertEquals("demo-slot", ads.single().slotId)
    }

    @Test
    fun slotWithoutBidsEndsWithTheAdnError() {
        server = SyTestHost.start("/sy/ad_nofill.json")
        val (_, error) = loadSlot(2)
        assertEquals(AdError.ERROR_REQUEST_AD_EMPTY.first, error!!.code)
    }
}
