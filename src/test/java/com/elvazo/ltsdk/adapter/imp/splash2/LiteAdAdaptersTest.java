/*
 * Runs each Channel.LiteAd format through LoaderHost. Its local server (host.server) answers the
 * ad request and records each request by path, so tests can check what was fetched and sent. Each
 * load must report eCPM 150 for placement lite-1. After a show, advancing the main looper's clock
 * drives the timed steps: the splash must be gone after 5 seconds, and the reward must fire by 15
 * seconds. The reward step is followed by a reward check request that the test decodes. The last
 * two tests replace the ad route with a no-fill reply, and confirm that an empty placement fails
 * before any request is sent.
 */
package com.elvazo.ltsdk.adapter.imp.splash2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The LiteAd jobs from the host's call, against the own exchange's stand-in server: each format loads with the
 * bid's price and shows; then the no-fill and empty-placement paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteAdAdaptersTest {

    private LoaderHost host;
    private FrameLayout container;
    /** What the event listeners heard, in order. */
    private final HostEvents events = new HostEvents();

    @Before
    public void setUp() {
        host = new LoaderHost();
        container = host.container();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Runs the main looper until the condition holds (the request answers on a background thread). */
    private void await(BooleanSupplier condition) {
        LoaderHost.await(condition);
        // Checks again after the wait, so a wait that ended without the condition holding fails
        // here, with the events heard in the message.
        assertTrue("timed out; heard " + events.seen, condition.getAsBoolean());
    }

    /** The host's load: the LiteAd adapter of that class, at the bid's price. */
    private <T extends LTBaseAd> T loaded(AdType type, Class<T> adapterClass) {
        T ad = host.loaded(type, Channel.LiteAd, "lite-1", adapterClass);
        // Every LiteAd format in this class must report exactly 150.
        assertEquals(150, ad.getEcpm(), 0);
        return ad;
    }

    @Test
    public void splashLoadsAndShows() {
        LTSplashAd ad = (LTSplashAd) loaded(AdType.SPLASH, SplashAd2.class);
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        // The first idle runs the show; the splash is then the container's only child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(events.seen.contains("show"));
        // Moving the looper clock 5 seconds ahead must remove the splash view and report close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertTrue(events.seen.contains("close"));
    }

    @Test
    public void theShownAdsImageComesFromTheServer() {
        LTSplashAd ad = (LTSplashAd) loaded(AdType.SPLASH, SplashAd2.class);
        ad.showAd(container);
        // Reaches the ImageView three levels down: the container's child, that child's first
        // child, then its first child; the casts fail if this nesting changes.
        ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0)).getChildAt(0);
        // The image arrives from a background fetch, so the test polls until a drawable is set.
        await(() -> image.getDrawable() != null);
        // Confirms that the image was requested from the server's /litead/ad.png path.
        assertFalse(host.server.received("/litead/ad.png").isEmpty());
    }

    @Test
    public void bannerLoadsShowsAndOpensTheLandingPageOnAClick() {
        BannerAdapter ad = loaded(AdType.BANNER, BannerAdapter.class);
        ((LTBannerAd) ad).setLTAdEventListener(events);
        ((LTBannerAd) ad).showAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(events.seen.contains("show"));
        ((ViewGroup) ad.binder.adView).getChildAt(0).performClick();
        // The click above is on the first child of the adapter's adView. It must both report click
        // and start an activity whose "url" extra is the landing page.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.seen.contains("click"));
        assertEquals("https://landing.example.com/litead", shadowOf(host.activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialAdapter ad = loaded(AdType.INTERSTITIAL, InterstitialAdapter.class);
        ((LTInterstitialAd) ad).setLTAdEventListener(events);
        ((LTInterstitialAd) ad).showAd(host.activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Shown on the activity rather than into the container, so the check is that the adView
        // has a parent.
        assertNotNull(ad.binder.adView.getParent());
        assertTrue(events.seen.contains("show"));
    }

    @Test
    public void rewardVideoShowsRewardsAndSendsTheRewardCheck() {
        RewardVideoAdapter ad = loaded(AdType.REWARD_VIDEO, RewardVideoAdapter.class);
        ((LTRewardVideoAd) ad).setLTAdEventListener(events);
        ((LTRewardVideoAd) ad).showAd(host.activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ad.binder.adView.getParent());
        assertTrue(events.seen.contains("show"));
        // Reward must not fire at show time.
        assertFalse(events.seen.contains("reward"));

        // Moving the clock 15 seconds ahead must produce the reward event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(events.seen.contains("reward"));
        // The reward check goes out in a background request, so the test polls the server until it
        // is recorded.
        await(() -> !host.server.received("/sdk/video/sendReward").isEmpty());
        // Strips "args=" from the query and decodes the rest as URL-safe Base64 into UTF-8 JSON
        // text. The test only checks that this text contains the adId and upSiteId pairs.
        String args = host.server.received("/sdk/video/sendReward").get(0).query.replace("args=", "");
        String check = new String(Base64.decode(args, Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertTrue(check, check.contains("\"adId\":\"lite-1\"") && check.contains("\"upSiteId\":\"litead-up-1\""));
    }

    @Test
    public void drawLoadsItsMaterialAndShowsInTheHostLayout() {
        LTDrawAd ad = (LTDrawAd) loaded(AdType.DRAW, DrawAdapter.class);
        ad.setLTAdEventListener(events);
        assertFalse(ad.isExpress());
        assertEquals("LiteAd sample ad", ad.getDrawAdDataSource().getTitle());
        // The title and the image width of 1280 come from the material returned for this
        // placement.
        assertEquals(1280, ad.getDrawAdDataSource().getImageWidth());

        FrameLayout root = new FrameLayout(host.activity);
        TextView close = new TextView(host.activity);
        ad.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        ad.showAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(root, container.getChildAt(0));
        // The adapter adds one view of its own inside the host's root.
        assertEquals(1, root.getChildCount());
        assertTrue(events.seen.contains("show"));
        close.performClick();
        // There is no idle before this check, so close must be reported during the click itself.
        assertTrue(events.seen.contains("close"));
    }

    @Test
    public void aNoFillReplyFailsTheLoad() throws Exception {
        // Only this test's host routes the ad request path to the stored no-fill reply, because
        // setUp builds a new host for each test.
        host.server.route(AdRequestTask.PATH, request -> host.server.readData("/sdk/ad/get-nofill"));
        assertEquals(ErrorCode.NO_FILL.getCode() + " " + ErrorCode.NO_FILL.getMessage(), host.load(AdType.BANNER, Channel.LiteAd, "lite-1"));
        // Exactly one request was received, so the load does not retry after no fill.
        assertEquals(1, host.server.received(AdRequestTask.PATH).size());
    }

    @Test
    public void anEmptyPlacementIdFailsWithoutARequest() {
        assertEquals(ErrorCode.NO_AD.getCode() + " ad id is empty", host.load(AdType.SPLASH, Channel.LiteAd, ""));
        // No request was received, so the empty id is rejected before the network call.
        assertTrue(host.server.received(AdRequestTask.PATH).isEmpty());
    }
}
