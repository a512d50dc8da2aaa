/*
 * Loads the Channel.Taku entry's five formats through LoaderHost and expects each at eCPM 2.5.
 * Each ad is shown and then driven by a click on what it added: the banner's child, the draw
 * container, or a view tagged "close" for splash and reward video. The event list asserted at the
 * end of each test is exact, so for the reward video, reward must come before close. Two last
 * tests check load's error string for an empty draw placement, and that a Channel.Nova reward
 * video returns the no-ad result.
 */
package com.elvazo.ltsdk.adapter.imp.lmb;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.taku.TakuInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TakuAdaptersTest {
    private final HostEvents events = new HostEvents();
    private LoaderHost host;

    @Before
    public void setUp() {
        host = new LoaderHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void bannerLoadsWithItsPriceAndShowsWhenOnScreen() {
        LmbBannerAdapter ad = host.loaded(AdType.BANNER, Channel.Taku, "tk-1", LmbBannerAdapter.class);
        // Every format in this class expects exactly 2.5; a delta of 0 allows no rounding.
        assertEquals(2.5, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The banner leaves one child in the container; clicking that child must add click after
        // show.
        container.getChildAt(0).performClick();
        LoaderHost.await(() -> events.seen.contains("click"));
        assertEquals(List.of("show", "click"), events.seen);
    }

    @Test
    public void drawTemplateRendersIntoTheContainer() {
        LmbDrawAdapter ad = host.loaded(AdType.DRAW, Channel.Taku, "tk-2", LmbDrawAdapter.class);
        assertEquals(2.5, ad.getEcpm(), 0);
        // The draw title is built from the placement id tk-2.
        assertEquals("LMB ad tk-2", ad.getDrawAdDataSource().getTitle());

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, container.getChildCount());
        // The click goes to the container itself rather than to its rendered child, and a click
        // event is still expected.
        container.performClick();
        LoaderHost.await(() -> events.seen.contains("click"));
        assertEquals(List.of("show", "click"), events.seen);
    }

    @Test
    public void splashSkipCloses() {
        TakuSplashAdapter ad = host.loaded(AdType.SPLASH, Channel.Taku, "tk-3", TakuSplashAdapter.class);
        assertEquals(2.5, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The splash view holds a child tagged "close"; clicking it should end with close after
        // show.
        container.getChildAt(0).findViewWithTag("close").performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "close"), events.seen);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        TakuRewardVideoAdapter ad = host.loaded(AdType.REWARD_VIDEO, Channel.Taku, "tk-4", TakuRewardVideoAdapter.class);
        assertEquals(2.5, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The reward video's view goes into the activity's content root, so the close tag is
        // searched there; the expected list puts reward before close.
        host.activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        TakuInterstitialAdapter ad = host.loaded(AdType.INTERSTITIAL, Channel.Taku, "tk-5", TakuInterstitialAdapter.class);
        assertEquals(2.5, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        // The expected code and message are written out literally here rather than taken from an
        // SDK constant.
        assertEquals("10004 placementId is empty", host.load(AdType.DRAW, Channel.Taku, ""));
    }

    @Test
    public void novaRewardVideoHasNoAd() {
        // No adapter class is asked for; load returns the result string "0 not ad" for this
        // channel and format.
        assertEquals("0 not ad", host.load(AdType.REWARD_VIDEO, Channel.Nova, "nv-1"));
    }
}
