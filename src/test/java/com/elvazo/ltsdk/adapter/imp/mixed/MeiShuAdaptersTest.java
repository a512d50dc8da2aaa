/*
 * Checks each Channel.AdMeiShu format loaded through LoaderHost with an entry bid of 2.5 and
 * express true. Splash, reward video, interstitial and banner must report eCPM 100, while draw
 * must report the entry's own 2.5. Most tests idle the main looper once and then assert. Reward
 * video and interstitial poll instead, because part of their work finishes off the main thread.
 * The interstitial starts LtInterstitialActivity by intent, and Robolectric does not create
 * started activities, so the test builds that activity itself before show can be heard.
 */
package com.elvazo.ltsdk.adapter.imp.mixed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.art.activity.LtInterstitialActivity;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Each MeiShu job from the host's call: the load answers with the adapter (the art own source bids 100), the
 * host's listener hears the show.
 */
@RunWith(RobolectricTestRunner.class)
public class MeiShuAdaptersTest {

    /** What the host's listener heard. */
    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private FrameLayout container;

    @Before
    public void setUp() {
        host = new LoaderHost();
        container = host.container();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The host's load: the MeiShu adapter of that class, at the price. */
    private Object loaded(AdType type, String adId, double bidPrice, Class<?> adapterClass, double price) {
        // The fifth argument is true for every format here. The exact price check, with delta 0,
        // is what tells whether the adapter took the network's 100 or the bid.
        Object ad = host.loaded(type, Channel.AdMeiShu, adId, bidPrice, true, adapterClass);
        assertEquals(price, ((LTBaseAd) ad).getEcpm(), 0);
        return ad;
    }

    private static void idle() {
        // Runs only the tasks already queued on the main looper; work that another thread posts
        // later is not waited for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the host's listener heard the event (the art SDK answers some work from its pool). */
    private void await(String event) {
        // Waits on a single event name; each caller then compares the full ordered list.
        LoaderHost.await(() -> events.seen.contains(event));
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        // The bid is 2.5, yet 100 is the expected price.
        LTSplashAd ad = (LTSplashAd) loaded(AdType.SPLASH, "sp-1", 2.5, SplashAdapter.class, 100);
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void rewardVideoLoadsAtItsPriceShowsAndRewards() {
        LTRewardVideoAd ad = (LTRewardVideoAd) loaded(AdType.REWARD_VIDEO, "rv-1", 2.5, RewardVideoAdapter.class, 100);
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        // Reward is delivered from other work, so a single idle would not be enough; this polls
        // until reward is heard.
        await("reward");
        assertEquals(List.of("show", "reward"), events.seen);
    }

    @Test
    public void interstitialLoadsAtItsPriceAndShowsItsScreen() {
        LTInterstitialAd ad = (LTInterstitialAd) loaded(AdType.INTERSTITIAL, "it-1", 2.5, InterstitialAdapter.class, 100);
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        // A one-element array lets the lambda store the intent it found, since a local variable
        // cannot be assigned inside a lambda.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null result is
        // kept in started[0] and not lost.
        LoaderHost.await(() -> (started[0] = shadowOf(host.activity).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        // Robolectric only records the intent; building and setting up the activity with it lets
        // the screen run and report show.
        Robolectric.buildActivity(LtInterstitialActivity.class, started[0]).setup();
        idle();
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void bannerLoadsAtItsPriceAndShowsInTheContainer() {
        LTBannerAd ad = (LTBannerAd) loaded(AdType.BANNER, "bn-1", 2.5, BannerAd2.class, 100);
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void drawLoadsAtTheEntryPriceAndShowsTheHostLayout() {
        // Unlike the other formats, draw is expected at 2.5, the bid passed in.
        LTDrawAd ad = (LTDrawAd) loaded(AdType.DRAW, "fd-1", 2.5, DrawAd2.class, 2.5);
        assertEquals("LT fd-1", ad.getDrawAdDataSource().getTitle());

        FrameLayout root = new FrameLayout(host.activity);
        View close = new View(host.activity);
        root.addView(close);
        // The holder is set before showAd so that root becomes the container's first child.
        ad.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        idle();
        assertSame(root, container.getChildAt(0));
        assertEquals(List.of("show"), events.seen);

        // Close is reached through the holder's close view; the idle lets the resulting close
        // event reach the listener.
        close.performClick();
        idle();
        assertEquals(List.of("show", "close"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheNetworksError() {
        // The expected code is taken from the art SDK's AdErrorCode.
        assertEquals(AdErrorCode.POS_ID_EMPTY + " posId is empty", host.load(AdType.SPLASH, Channel.AdMeiShu, ""));
    }
}
