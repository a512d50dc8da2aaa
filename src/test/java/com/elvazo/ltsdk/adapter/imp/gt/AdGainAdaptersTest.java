/*
 * Drives each format of the Channel.AdGain entry through LoaderHost. The host loads an adapter of
 * the expected class, and the test attaches a HostEvents listener. It then shows the ad in a
 * container or on the host activity, and polls until the listener has recorded events. Splash and
 * interstitial also check that the reported eCPM equals GtAd.ECPM. Draw checks that the host's own
 * layout and close view are used, and the last test checks that an empty placement id returns the
 * SDK's error text instead of an adapter.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.adgain.AdGainInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.gain.GainRewardVideoAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.gt.api.GtAd;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** AdGain (gt.api) adapters, each loaded from the host's call. */
@RunWith(RobolectricTestRunner.class)
public class AdGainAdaptersTest {

    /**
     * JUnit makes a new instance for each test, so events.seen starts empty every time; the final
     * assertions compare the whole ordered list exactly.
     */
    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private FrameLayout box;

    @Before
    public void setUp() {
        host = new LoaderHost();
        box = host.container();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        GtSplashAdapter ad = host.loaded(AdType.SPLASH, Channel.AdGain, "ag-1", GtSplashAdapter.class);
        // A delta of 0 means the adapter must report exactly the GtAd constant, not a price
        // derived from a bid.
        assertEquals(GtAd.ECPM, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(box);
        // The show event can arrive after showAd returns, so the test waits for the first event
        // before it counts the container's children.
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void bannerShowsItsViewInTheContainer() {
        BannerAdapter ad = host.loaded(AdType.BANNER, Channel.AdGain, "ag-2", BannerAdapter.class);

        ad.setLTAdEventListener(events);
        ad.showAd(box);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void rewardVideoShowsOnTheActivity() {
        GainRewardVideoAdapter ad = host.loaded(AdType.REWARD_VIDEO, Channel.AdGain, "ag-3", GainRewardVideoAdapter.class);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void interstitialShowsOnTheActivity() {
        AdGainInterstitialAdapter ad = host.loaded(AdType.INTERSTITIAL, Channel.AdGain, "ag-4", AdGainInterstitialAdapter.class);
        assertEquals(GtAd.ECPM, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void drawShowsTheHostLayoutAndClosesOnItsCloseView() {
        // This overload passes a bid of 1.0 and express false, so the draw is the self-render kind
        // that needs a host holder before it is shown.
        Object ad = host.loaded(AdType.DRAW, Channel.AdGain, "ag-5", 1.0, false, NativeDrawAdapter.class);
        LTDrawAd draw = (LTDrawAd) ad;
        // The expected title is built from the placement id ag-5.
        assertEquals("AdGain ad ag-5", draw.getDrawAdDataSource().getTitle());

        FrameLayout layout = new FrameLayout(host.activity);
        View close = new View(host.activity);
        layout.addView(close);
        draw.setLTAdEventListener(events);
        // The holder is set before showAd; the assertSame below checks that box's first child is
        // this layout and not a view made by the adapter.
        draw.setExpressViewHolder(new DrawAdCustomHolder(layout, close));
        draw.showAd(box);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // Clicking the holder's close view should produce close. The second wait needs at least 2
        // events because show is already recorded.
        close.performClick();
        LoaderHost.await(() -> events.seen.size() >= 2);
        assertSame(layout, box.getChildAt(0));
        assertEquals(List.of("show", "close"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        // With an empty id, load returns a "code message" string instead of an adapter; the code
        // comes from GtAd, so it follows the SDK constant.
        assertEquals(GtAd.ERROR_EMPTY_CODE_ID + " code id is empty", host.load(AdType.SPLASH, Channel.AdGain, ""));
    }
}
