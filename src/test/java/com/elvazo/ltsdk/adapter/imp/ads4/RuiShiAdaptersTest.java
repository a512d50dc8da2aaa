/*
 * Loads each RuiShi ad format through the test LoaderHost, shows it with a HostEvents probe
 * attached, and asserts which event names arrive, in what order, and what view lands in the
 * container. The tests share one flow. loaded returns the winning adapter cast to the expected
 * class. setLTAdEventListener comes before showAd so the probe hears the show. LoaderHost.await
 * then waits until the probe has recorded enough events. SplashAdapter, RewardVideoAdapter,
 * InterstitialAdapter and NativeDrawAdapter are not imported, so they resolve to this ads4
 * package, while the banner adapter comes from the ruishi package.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.ruishi.RuiShiBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** RuiShi (core.mt) adapters, each loaded from the host's call: the show sends the win notice, the render shows. */
@RunWith(RobolectricTestRunner.class)
public class RuiShiAdaptersTest {

    /**
     * Shared event probe; its seen list holds event names in arrival order and is what every test
     * asserts on.
     */
    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private FrameLayout box;

    @Before
    public void setUp() {
        host = new LoaderHost();
        // The container comes from the host, and the tests count the views the adapters add to it.
        box = host.container();
    }

    @After
    public void tearDown() {
        // Each setUp builds a new host, so each one is stopped here after its test.
        host.stop();
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsOnceTheWinRenders() {
        SplashAdapter ad = host.loaded(AdType.SPLASH, Channel.RuiShi, "rs-1", SplashAdapter.class);
        // A delta of 0 makes this an exact match, so the loaded splash must report an eCPM of
        // exactly 100.
        assertEquals(100, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(box);
        // The test waits for at least one event before reading the box, and the list check then
        // proves the show is the only event so far.
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void rewardVideoShowsOnTheActivityAndRewards() {
        RewardVideoAdapter ad = host.loaded(AdType.REWARD_VIDEO, Channel.RuiShi, "rs-2", RewardVideoAdapter.class);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        // Two events are needed here, the show and then the reward, in that order.
        LoaderHost.await(() -> events.seen.size() >= 2);
        assertEquals(List.of("show", "reward"), events.seen);
    }

    @Test
    public void interstitialShowsOnTheActivityOnceTheWinRenders() {
        InterstitialAdapter ad = host.loaded(AdType.INTERSTITIAL, Channel.RuiShi, "rs-3", InterstitialAdapter.class);
        assertEquals(100, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void bannerPutsTheRenderedFeedViewInTheContainer() {
        RuiShiBannerAdapter ad = host.loaded(AdType.BANNER, Channel.RuiShi, "rs-4", RuiShiBannerAdapter.class);

        ad.setLTAdEventListener(events);
        ad.showAd(box);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void expressDrawPutsTheRenderedFeedViewInTheContainer() {
        // This overload also passes a price of 1.0 and an express flag; true asks for the express
        // draw, whose rendered view must be the box's single child.
        Object ad = host.loaded(AdType.DRAW, Channel.RuiShi, "rs-5", 1.0, true, NativeDrawAdapter.class);
        LTDrawAd draw = (LTDrawAd) ad;
        assertEquals(true, draw.isExpress());

        draw.setLTAdEventListener(events);
        draw.showAd(box);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void nativeDrawShowsTheHostLayoutAndClosesOnItsCloseView() {
        // false selects the native draw, whose material is read before showing; the expected title
        // carries the placement id rs-6.
        Object ad = host.loaded(AdType.DRAW, Channel.RuiShi, "rs-6", 1.0, false, NativeDrawAdapter.class);
        LTDrawAd draw = (LTDrawAd) ad;
        assertEquals("RuiShi ad rs-6", draw.getDrawAdDataSource().getTitle());

        FrameLayout layout = new FrameLayout(host.activity);
        View close = new View(host.activity);
        layout.addView(close);
        draw.setLTAdEventListener(events);
        // The holder pairs the host's own layout with the close view inside it; the test expects
        // that layout itself to become the box's first child.
        draw.setExpressViewHolder(new DrawAdCustomHolder(layout, close));
        draw.showAd(box);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // A click on the layout must be reported as click, then a click on the close view as
        // close, so three events are awaited and the ad ends up destroyed.
        layout.performClick();
        close.performClick();
        LoaderHost.await(() -> events.seen.size() >= 3);
        assertSame(layout, box.getChildAt(0));
        assertEquals(List.of("show", "click", "close"), events.seen);
        assertEquals(true, draw.isDestroy());
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        LTAdAdBaseError error = LTAdAdBaseError.AD_SLOT_ID_EMPTY;
        // An empty placement id fails the load; the expected text is 0, a space, then the SDK
        // error's code and message joined by a colon.
        assertEquals("0 " + error.getErrorCode() + ":" + error.getErrorMessage(), host.load(AdType.SPLASH, Channel.RuiShi, ""));
    }
}
