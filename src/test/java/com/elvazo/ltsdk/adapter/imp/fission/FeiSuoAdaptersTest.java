/*
 * Loads each FeiSuo format through LoaderHost at an expected eCPM of 1.5, shows it with the
 * HostEvents probe, then clicks what a user would touch and checks the event order. The splash and
 * reward video adapters are not imported, so SplashAdapter and FissionRewardVideoAdapter resolve
 * to this fission package. The draw and interstitial adapters come from the feisuo package. The
 * reward video must also report ready as soon as the load returns.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoInterstitialAdapter;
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
public class FeiSuoAdaptersTest {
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
    public void splashLoadsWithItsPriceAndShowsInTheContainer() {
        SplashAdapter ad = host.loaded(AdType.SPLASH, Channel.FeiSuo, "fs-1", SplashAdapter.class);
        assertEquals(1.5, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(1, container.getChildCount());
        // The splash must add one view to the container; its close, tagged "close", must report
        // skip and then close.
        container.getChildAt(0).findViewWithTag("close").performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "skip", "close"), events.seen);
    }

    @Test
    public void rewardVideoIsReadyOnceLoadedAndRewardsOnClose() {
        FissionRewardVideoAdapter ad = host.loaded(AdType.REWARD_VIDEO, Channel.FeiSuo, "fs-2", FissionRewardVideoAdapter.class);
        assertEquals(1.5, ad.getEcpm(), 0);
        // Readiness is checked straight after the load, before any listener is set or the ad is
        // shown.
        assertEquals(true, ad.isReady());

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The reward video is shown over the activity, so its close is found by tag under the
        // content view; the reward must come before the close.
        View shown = host.activity.findViewById(android.R.id.content).findViewWithTag("close");
        shown.performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }

    @Test
    public void interstitialLoadsAndShowsOverTheActivity() {
        FeiSuoInterstitialAdapter ad = host.loaded(AdType.INTERSTITIAL, Channel.FeiSuo, "fs-3", FeiSuoInterstitialAdapter.class);
        assertEquals(1.5, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The interstitial must add exactly one view to the activity's content.
        assertEquals(1, ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void drawLoadsAndRendersIntoTheContainer() {
        FeiSuoDrawAdapter ad = host.loaded(AdType.DRAW, Channel.FeiSuo, "fs-4", FeiSuoDrawAdapter.class);
        assertEquals(1.5, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // Clicking the draw's rendered view, the container's first child, must report click after
        // the show.
        container.getChildAt(0).performClick();
        LoaderHost.await(() -> events.seen.contains("click"));
        assertEquals(List.of("show", "click"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        // A blank slot id fails the reward video load with code 40004 and the message slotId is
        // empty.
        assertEquals("40004 slotId is empty", host.load(AdType.REWARD_VIDEO, Channel.FeiSuo, ""));
    }
}
