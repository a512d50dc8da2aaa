/*
 * Runs LTAdIconAd against a local StubAdServer that serves the icon image, after LTAdSDk has been
 * initialised with an app id. Each test builds an icon through the icon helper, which makes it the
 * activity's content and hooks up the probe listener. The probe records every callback as a string
 * in events, so exact list comparisons fix the order. The tests cover a load that renders, fetches
 * the image and later reports exposure and click; a load with an empty slot id; and a win-price
 * notice sent before any load.
 */
package com.elvazo.ltsdk.core.mt.core.icon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.elvazo.ltsdk.core.mt.base.adapter.LTAdBidderSource;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSdkConfig;
import com.elvazo.ltsdk.core.mt.core.base.LTAdBaseAdListener;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.init.LTAdSDk;
import com.elvazo.stubs.server.StubAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LTAdIconAdTest {
    private StubAdServer server;
    private Activity activity;
    /**
     * The failure entries include the error's string form, so the expected values fix both the
     * code and the message.
     */
    private final List<String> events = new ArrayList<>();

    private final LTAdBaseAdListener probe = new LTAdBaseAdListener() {
        public void onAdLoadSuccess(double price) { events.add("load " + price); }
        public void onAdRenderSuccess() { events.add("render"); }
        public void onAdRenderFailure(LTAdAdError error) { events.add("renderFail " + error); }
        public void onAdShowFailure(LTAdAdError error) { events.add("showFail " + error); }
        public void onAdExposure() { events.add("exposure"); }
        public void onAdClick() { events.add("click"); }
        public void onAdClose() { events.add("close"); }
        public void onAdLoadFailure(LTAdAdError error) { events.add("loadFail " + error); }
    };

    @Before
    public void setUp() throws Exception {
        server = StubAdServer.start();
        server.route("/icon.png", request -> new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LTAdSDk.init(RuntimeEnvironment.getApplication(), new LTAdSdkConfig.Builder().setAppId("app1").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Stopped after each test, so every test starts with a new server and an empty request
        // log.
        server.stop();
    }

    private LTAdIconAd icon(String slotId) {
        LTAdIconAd ad = new LTAdIconAd(activity, new LTAdSlotConfig.Builder().setSlotID(slotId)
                .setIconImgUrl(server.baseUrl() + "/icon.png").build());
        // Setting the ad as content view attaches it to the activity's window before any load.
        activity.setContentView(ad);
        ad.setVlionIconAdListener(probe);
        return ad;
    }

    @Test
    public void loadShowsTheIconWhichReportsExposureAndClicks() throws Exception {
        LTAdIconAd ad = icon("i1");

        ad.loadAd();
        ShadowLooper.idleMainLooper();

        // The load reports a price of 100.0, then render follows, and nothing else has arrived
        // yet.
        assertEquals(List.of("load 100.0", "render"), events);
        assertTrue(ad.isAdValid());
        ImageView image = (ImageView) ad.getChildAt(0);
        // The image is fetched off the test thread, so the loop polls up to 50 times with 20 ms
        // sleeps, about one second, before requiring exactly one request.
        for (int i = 0; i < 50 && server.received("/icon.png").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, server.received("/icon.png").size());

        // Calling onWindowFocusChanged(true) directly is what triggers exposure here. Clicking the
        // child image then adds click.
        ad.onWindowFocusChanged(true);
        image.performClick();
        assertEquals(List.of("load 100.0", "render", "exposure", "click"), events);
    }

    @Test
    public void emptySlotIdFailsTheLoad() {
        LTAdIconAd ad = icon("");

        ad.loadAd();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("loadFail 102:slot id is empty"), events);
        // A failed load adds no child view.
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void winNoticeBeforeAnyLoadIsAnError() {
        // A win notice before loadAd is reported through onAdRenderFailure with code 105, not as a
        // load or show failure.
        icon("i1").notifyWinPrice(1.0, LTAdBidderSource.OtherReason);

        assertEquals(List.of("renderFail 105:ad is not loaded, win price ignored"), events);
    }
}
