/*
 * Loads each FangGe format for "demo-slot" through LoaderHost. Every load must come back as the
 * given adapter class with the exchange's price of 1200. Each test then attaches HostEvents, shows
 * the ad, and waits with SyTestHost.await, because the exchange answers on worker threads that
 * post to the main looper. Reward video and interstitial ads start the exchange's own Activity,
 * which openStarted launches itself before waiting for the show event. The last test reinstalls
 * the exchange with a reply that has no ads.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltadsdk.SyTestHost;
import com.elvazo.ltadsdk.adx.ad.interstitial.AdxInterstitialActivity;
import com.elvazo.ltadsdk.adx.ad.reward.AdxRewardVideoActivity;
import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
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
import com.elvazo.stubs.server.SyExchange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.List;

/** The FangGe jobs: each format loaded from the host's call through SYAdSdk from the stand-in server, then shown. */
@RunWith(RobolectricTestRunner.class)
public class FangGeAdaptersTest {

    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private ViewGroup content;

    @Before
    public void setUp() {
        host = new LoaderHost();
        // Splash, banner, and draw ads are shown in the activity's content view, and their
        // placement is checked by its child count.
        content = host.activity.findViewById(android.R.id.content);
        // The host's window has the focus, as the exchange's splash waits for it before it shows.
        ShadowViewRootImpl root = Shadow.extract(host.activity.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(true);
    }

    @After
    public void tearDown() {
        host.stop();
    }


    /** The load came back as the network's adapter with the exchange's price. */
    private LTBaseAd load(AdType type, Class<?> adapter, boolean express) {
        // The boolean chooses between the express and native draw ad; the other formats pass true.
        Object ad = host.loaded(type, Channel.FangGe, "demo-slot", 1.0, express, adapter);
        assertEquals(1200, ((LTBaseAd) ad).getEcpm(), 0);
        return (LTBaseAd) ad;
    }

    private void awaitShow() {
        // SyTestHost is a Kotlin object, so Java reaches its await through INSTANCE.
        SyTestHost.INSTANCE.await("show", () -> events.seen.contains("show"));
        assertEquals(List.of("show"), events.seen);
    }

    /** The exchange's own screen that show() started in the host activity. */
    private void openStarted(Class<? extends Activity> screen) {
        // Waits until show() has asked the host activity to start a screen.
        SyTestHost.INSTANCE.await("show call", () -> shadowOf(host.activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        Intent started = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started screen is not launched here unless it is built, so the test creates and sets
        // it up from the same intent; the show event follows from that screen.
        Robolectric.buildActivity(screen, started).setup();
    }

    @Test
    public void splashLoadsAndShowsInTheContainer() {
        LTSplashAd ad = (LTSplashAd) load(AdType.SPLASH, BiddingSplashAdapter.class, true);
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        awaitShow();
        // The splash placed exactly one view in the content view.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void rewardVideoLoadsAndShowsInTheExchangeScreen() {
        LTRewardVideoAd ad = (LTRewardVideoAd) load(AdType.REWARD_VIDEO, BiddingRewardVideoAdapter.class, true);
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        openStarted(AdxRewardVideoActivity.class);
        awaitShow();
    }

    @Test
    public void interstitialLoadsAndShowsInTheExchangeScreen() {
        LTInterstitialAd ad = (LTInterstitialAd) load(AdType.INTERSTITIAL, SyInterstitialAdapter.class, true);
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        openStarted(AdxInterstitialActivity.class);
        awaitShow();
    }

    @Test
    public void bannerLoadsAndShowsInTheContainer() {
        LTBannerAd ad = (LTBannerAd) load(AdType.BANNER, SyBannerAdapter.class, true);
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        awaitShow();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void expressDrawLoadsAndRendersIntoTheContainer() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, BiddingDrawAdapter.class, true);
        assertTrue(ad.isExpress());
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        awaitShow();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void nativeDrawShowsInTheHostLayoutAndClosesFromItsCloseView() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, BiddingDrawAdapter.class, false);
        assertFalse(ad.isExpress());
        // The title comes from the exchange's reply, which shows that the native data was parsed.
        assertEquals("SY demo ad", ad.getDrawAdDataSource().getTitle());

        View close = new View(host.activity);
        ad.setExpressViewHolder(new DrawAdCustomHolder(new FrameLayout(host.activity), close));
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        awaitShow();
        close.performClick();
        // The close view's click adds close after show.
        SyTestHost.INSTANCE.await("close", () -> events.seen.size() == 2);
        assertEquals(List.of("show", "close"), events.seen);
        // Closing from the close view also destroys the ad.
        assertTrue(ad.isDestroy());
    }

    @Test
    public void aReplyWithoutAdsIsTheExchangesNoAdError() {
        // Replaces the reply on the running server with the no-fill file, keeping the same secret
        // that SyTestHost.start used.
        SyExchange.install(host.server, "/sy/ad_nofill.json", "demo-secret");
        // The expected error is the exchange's no-ad pair, formatted as code, a space, and
        // message.
        assertEquals(AdError.ERROR_REQUEST_AD_EMPTY.getFirst() + " " + AdError.ERROR_REQUEST_AD_EMPTY.getSecond(),
                host.load(AdType.SPLASH, Channel.FangGe, "demo-slot"));
    }
}
