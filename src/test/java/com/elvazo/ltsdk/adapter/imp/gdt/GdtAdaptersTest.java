/*
 * Loads each Gdt format from placement p1 at a price of 2.5 through the load helper, which also
 * asserts that price. Each test shows the ad with the HostEvents probe and drains the main looper
 * before checking views and events. Container formats must add one view to a test FrameLayout, and
 * full-screen formats one view to the activity's content, as counted by onScreen. The draw is
 * tested both as express and as self-render, where the host's layout and close view are bound
 * through a DrawAdCustomHolder. One test drives the reward callback directly to prove a failed
 * reward check reports nothing.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** Each Gdt job from the host's call: the load answers with the Gdt adapter, the event probe hears the show. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdaptersTest {

    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private FrameLayout container;

    @Before
    public void setUp() {
        host = new LoaderHost();
        // Created on the host activity but never attached; the tests only read its children.
        container = new FrameLayout(host.activity);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Loads the format from a Gdt placement "p1" at 2.5, and checks the winner is the given adapter at that price. */
    private LTBaseAd load(AdType type, boolean express, Class<?> adapter) {
        // Price 2.5 is handed to the host and must come back unchanged from getEcpm; the express
        // flag chooses between the two draw modes.
        Object ad = host.loaded(type, Channel.Gdt, "p1", 2.5, express, adapter);
        assertEquals(2.5, ((LTBaseAd) ad).getEcpm(), 0);
        return (LTBaseAd) ad;
    }

    private static void idle() {
        // Runs every task waiting on the paused main looper, so callbacks posted by showAd have
        // run before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int onScreen() {
        // Counts the content view's children; full-screen formats must raise it by one.
        return ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        LTSplashAd ad = (LTSplashAd) load(AdType.SPLASH, false, GdtSplashAdapter.class);
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("show", events.seen.get(0));
    }

    @Test
    public void expressDrawLoadsAndShowsItsView() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, true, GdtDrawAdapter.class);
        // Loading with express set must give a draw that reports itself as express.
        assertTrue(ad.isExpress());
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("show", events.seen.get(0));
    }

    @Test
    public void selfRenderDrawBindsTheHostLayoutAndItsCloseView() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, false, GdtDrawAdapter.class);
        // The self-render draw exposes its material before showing; the expected title carries the
        // placement id p1.
        assertEquals("Gdt native p1", ad.getDrawAdDataSource().getTitle());

        FrameLayout root = new FrameLayout(host.activity);
        View close = new View(host.activity);
        root.addView(close);
        ad.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        idle();
        // The host's root is not placed directly: the container's first child is a view group, and
        // root must be that group's first child.
        assertSame(root, ((ViewGroup) container.getChildAt(0)).getChildAt(0));
        assertEquals("show", events.seen.get(0));

        // Clicking the bound close view must be reported as the second event and leave the ad
        // destroyed.
        close.performClick();
        idle();
        assertEquals("close", events.seen.get(1));
        assertTrue(ad.isDestroy());
    }

    @Test
    public void rewardVideoShowsOverTheActivityAndRewards() {
        LTRewardVideoAd ad = (LTRewardVideoAd) load(AdType.REWARD_VIDEO, false, GdtRewardVideoAdapter.class);
        int before = onScreen();
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        idle();
        assertEquals(before + 1, onScreen());
        assertEquals(List.of("show", "reward"), events.seen);
    }

    @Test
    public void aFailedRewardCheckGrantsNoReward() {
        GdtRewardVideoAdapter ad = (GdtRewardVideoAdapter) load(AdType.REWARD_VIDEO, false, GdtRewardVideoAdapter.class);
        ad.setLTAdEventListener(events);
        // Calls the reward callback directly with a failed check and empty extras, without showing
        // the ad, so no show is reported either and the list must stay empty.
        new GdtRewardVideoCallbackAdapter(ad).rewardVerify(false, new HashMap<>());
        idle();
        assertEquals(List.of(), events.seen);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        LTInterstitialAd ad = (LTInterstitialAd) load(AdType.INTERSTITIAL, false, GdtInterstitialAdapter.class);
        int before = onScreen();
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        idle();
        assertEquals(before + 1, onScreen());
        assertEquals("show", events.seen.get(0));
    }

    @Test
    public void bannerShowsInTheContainer() {
        LTBannerAd ad = (LTBannerAd) load(AdType.BANNER, false, GdtBannerAdapter.class);
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        // Only the first event is checked, and the banner must be the container's single child.
        assertEquals("show", events.seen.get(0));
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheSdkError() {
        // A blank placement fails the splash load with code 4001 and the message posId is empty.
        assertEquals("4001 posId is empty", host.load(AdType.SPLASH, Channel.Gdt, ""));
    }
}
