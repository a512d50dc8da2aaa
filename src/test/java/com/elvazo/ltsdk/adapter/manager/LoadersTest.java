/*
 * Runs splash, banner and draw loads through a LoaderHost and asserts the ad each load returns, or
 * the failure text for a slot with no configuration. Each test starts an asynchronous load whose
 * callback writes into the shared result field. await polls until that field is non-null, so every
 * callback must assign a value on both success and failure. A new LoaderHost is built before each
 * test and stopped after it.
 */
package com.elvazo.ltsdk.adapter.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import androidx.annotation.NonNull;

import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.bidding.BiddingManager;
import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerLoadListener;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerLoader;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawLoadListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawLoader;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * One load per format as a host makes it: the SDK started, the slot's configuration read from the stand-in
 * server (stubs/data/sdk/config), the format loader dispatching to the networks, the bidding's winner returned.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

    private LoaderHost host;
    /**
     * Written by whichever load callback fires: the ad on success, or the text "code message" on
     * failure. A non-null value alone therefore marks that an answer arrived.
     */
    private Object result;

    @Before
    public void setUp() {
        host = new LoaderHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static LTAdSlot slot(String slotId, AdType type) {
        // Every slot gets the same 600 by 300 size; only the id and the ad type's value vary
        // between tests.
        return new LTAdSlot.Builder().setSlotId(slotId).setAdType(type.getValue()).setWidth(600).setHeight(300).build();
    }

    private void await() {
        LoaderHost.await(() -> result != null);
        // If the wait ends with no answer, the test fails here with a clear message instead of at
        // a later cast or assertion.
        if (result == null) fail("no answer");
    }

    private Object loadThroughManager(String slotId, AdType type) {
        // Passes null as the first argument and wraps the callback in a BiddingLoadCallback bound
        // to the BiddingManager singleton. The manager's answer therefore goes through bidding
        // before success or fail writes the result.
        AdapterLoadManager.loadAd(null, slot(slotId, type), new BiddingLoadCallback(BiddingManager.getInstance(), new AdLoadCallback() {
            @Override public void success(@NonNull LTBaseAd ltAd) { result = ltAd; }
            @Override public void fail(int code, String msg) { result = code + " " + msg; }
        }));
        await();
        return result;
    }

    @Test
    public void splashWinsAtTheHighestBid() {
        LTBaseAd ad = (LTBaseAd) loadThroughManager("demo-splash", AdType.SPLASH);
        assertTrue(ad instanceof LTSplashAd);
        assertEquals("SplashAd2", ad.getClass().getSimpleName());
        // The winner must be the SplashAd2 class at an ecpm of exactly 150.0, since the delta is
        // zero.
        assertEquals(150.0, ad.getEcpm(), 0);
    }

    @Test
    public void bannerLoadsThroughItsLoader() {
        new LTAdBannerLoader(slot("demo-banner", AdType.BANNER), new LTAdBannerLoadListener() {
            @Override public void onLoaded(LTBannerAd ad) { result = ad; }
            @Override public void onAdLoadFailed(int code, String message) { result = code + " " + message; }
        }).load();
        await();
        // The message argument shows the failure text when the load failed instead of yielding a
        // banner.
        assertTrue(String.valueOf(result), result instanceof LTBannerAd);
    }

    @Test
    public void drawLoadsThroughItsLoader() {
        new LTAdDrawLoader(slot("demo-draw", AdType.DRAW), new LTAdDrawLoadListener() {
            @Override public void onLoaded(LTDrawAd ad) { result = ad; }
            @Override public void onAdLoadFailed(int code, String message) { result = code + " " + message; }
        }).load();
        await();
        assertTrue(String.valueOf(result), result instanceof LTDrawAd);
    }

    @Test
    public void aSlotWithoutConfigurationFails() {
        // The expected text is the NO_FILL code, a space, then the message. For example, code c
        // gives "c no config for slot unknown".
        assertEquals(ErrorCode.NO_FILL.getCode() + " no config for slot unknown", loadThroughManager("unknown", AdType.SPLASH));
    }
}
