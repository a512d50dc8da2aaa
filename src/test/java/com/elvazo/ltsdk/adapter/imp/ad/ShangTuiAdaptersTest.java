/*
 * Loads each ShangTui format through LoaderHost for a placement id and gets it back as the
 * expected adapter class. Each test then attaches HostEvents as the listener, shows the ad in a
 * container or on the host activity, and waits with LoaderHost.await until events.seen holds the
 * expected event names in order. The last two tests cover failures: an empty placement id, which
 * load returns as a "code message" string, and a network start that has no Application to work
 * with, driven through JobProbe.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.shangtui.ShangTuiInterstitialAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.kat.sdk.LtmbSdk;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** ShangTui (core.kat) adapters, each loaded from the host's call. */
@RunWith(RobolectricTestRunner.class)
public class ShangTuiAdaptersTest {

    /**
     * JUnit builds a new test instance per test, so each test starts with an empty event list.
     */
    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private FrameLayout box;

    @Before
    public void setUp() {
        host = new LoaderHost();
        // The container that splash and draw ads are shown in; the tests count its children after
        // a show.
        box = host.container();
    }

    @After
    public void tearDown() {
        // Stops the host after each test so nothing carries over into the next one.
        host.stop();
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        SplashAdAdapter ad = host.loaded(AdType.SPLASH, Channel.ShangTui, "st-1", SplashAdAdapter.class);
        // The delta of 0 demands exactly 100.
        assertEquals(100, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(box);
        // The show event may be posted rather than raised inside showAd, so the test waits before
        // checking the container.
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void rewardVideoShowsOnTheActivityAndRewards() {
        RewardVideoAdapter ad = host.loaded(AdType.REWARD_VIDEO, Channel.ShangTui, "st-2", RewardVideoAdapter.class);

        ad.setLTAdEventListener(events);
        // Full-screen formats are shown on the activity rather than in the container.
        ad.showAd(host.activity);
        LoaderHost.await(() -> events.seen.size() >= 2);
        // The reward event follows show, so the wait is for two events.
        assertEquals(List.of("show", "reward"), events.seen);
    }

    @Test
    public void interstitialShowsOnTheActivity() {
        ShangTuiInterstitialAdapter ad = host.loaded(AdType.INTERSTITIAL, Channel.ShangTui, "st-3", ShangTuiInterstitialAdapter.class);
        assertEquals(100, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void expressDrawShowsTheTemplateInTheContainer() {
        // The boolean asks for the express (template) draw ad. The cast to LTDrawAd exposes the
        // draw-only calls.
        Object ad = host.loaded(AdType.DRAW, Channel.ShangTui, "st-4", 1.0, true, DrawAdAdapter.class);
        LTDrawAd draw = (LTDrawAd) ad;
        assertEquals(true, draw.isExpress());

        draw.setLTAdEventListener(events);
        draw.showAd(box);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void selfRenderDrawShowsTheHostLayoutAndReportsItsClick() {
        Object ad = host.loaded(AdType.DRAW, Channel.ShangTui, "st-5", 1.0, false, DrawAdAdapter.class);
        LTDrawAd draw = (LTDrawAd) ad;
        // The title carries the placement id, so it shows that the loaded data belongs to this
        // request.
        assertEquals("ShangTui ad st-5", draw.getDrawAdDataSource().getTitle());

        FrameLayout layout = new FrameLayout(host.activity);
        View close = new View(host.activity);
        layout.addView(close);
        draw.setLTAdEventListener(events);
        // The host supplies its own layout and close view; the ad is then expected to place that
        // layout and wire both views.
        draw.setExpressViewHolder(new DrawAdCustomHolder(layout, close));
        draw.showAd(box);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // A click on the layout must be reported as click, and a click on the close view as close,
        // giving three events in all.
        layout.performClick();
        close.performClick();
        LoaderHost.await(() -> events.seen.size() >= 3);
        // assertSame proves the container holds the host's own layout object and not a copy.
        assertSame(layout, box.getChildAt(0));
        assertEquals(List.of("show", "click", "close"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        // An empty placement id fails before any load; host.load returns the failure as the SDK's
        // code, a space, and its message.
        assertEquals(LtmbSdk.ERROR_EMPTY_SPOS_ID + " spos id is empty", host.load(AdType.SPLASH, Channel.ShangTui, ""));
    }

    @Test
    public void initFailsWhenNoApplicationIsAtHand() throws Exception {
        // Both the holder and the context given to init are plain ContextWrapper instances rather
        // than an Application, which is the case this test puts to the adapter.
        AppContextHolder.appContext = new ContextWrapper(host.activity);
        // JobProbe.start clears BaseInitAdapter's WAITING and DONE maps so this runs as a first
        // start, then reports "fail" if onFail was called.
        assertEquals("fail", JobProbe.start(new SdkInitAdapter(), new ContextWrapper(host.activity), "st-app", ""));
    }
}
