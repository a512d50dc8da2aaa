/*
 * Loads each AdFanWei format through LoaderHost at an expected eCPM of 2.0, shows it with the
 * HostEvents probe, and clicks the views a user would touch, such as a close tagged "close" or the
 * banner's first child, checking the event order. The last test does not use LoaderHost. It builds
 * the config, slot and SplashAdapter by hand, swaps in a recording SplashAdListener, and fires a
 * timeout through SplashLoadListener to prove a timeout reaches onFail rather than onSuccess.
 * SplashAdapter here is the one imported from the imp.splash package.
 */
package com.elvazo.ltsdk.adapter.imp.fanwei;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.adapter.imp.splash.SplashAdapter;
import com.elvazo.ltsdk.adapter.imp.splash.SplashLoadListener;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FanWeiAdaptersTest {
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
    public void splashLoadsWithItsPriceAndTheSkipCloses() {
        SplashAdapter ad = host.loaded(AdType.SPLASH, Channel.AdFanWei, "fw-1", SplashAdapter.class);
        assertEquals(2.0, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The close tagged "close" sits inside the splash view, the container's first child;
        // clicking it must report skip and then close.
        container.getChildAt(0).findViewWithTag("close").performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "skip", "close"), events.seen);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        FanWeiRewardVideoAdapter ad = host.loaded(AdType.REWARD_VIDEO, Channel.AdFanWei, "fw-2", FanWeiRewardVideoAdapter.class);
        assertEquals(2.0, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The reward video is shown over the activity, not in a container, so its close is looked
        // up by tag under the activity's content view.
        host.activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        FanWeiInterstitialAdapter ad = host.loaded(AdType.INTERSTITIAL, Channel.AdFanWei, "fw-3", FanWeiInterstitialAdapter.class);
        assertEquals(2.0, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The interstitial must add exactly one view to the activity's content.
        assertEquals(1, ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void bannerShowsInTheContainerAndReportsClicks() {
        FanWeiBannerAdapter ad = host.loaded(AdType.BANNER, Channel.AdFanWei, "fw-4", FanWeiBannerAdapter.class);
        assertEquals(2.0, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // Clicking the banner's view, the container's first child, must be reported as click after
        // the show.
        container.getChildAt(0).performClick();
        LoaderHost.await(() -> events.seen.contains("click"));
        assertEquals(List.of("show", "click"), events.seen);
    }

    @Test
    public void drawRendersIntoTheContainer() {
        FanWeiDrawAdapter ad = host.loaded(AdType.DRAW, Channel.AdFanWei, "fw-5", FanWeiDrawAdapter.class);
        assertEquals(2.0, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The draw must render exactly one view into the container, with only the show reported.
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        // A blank slot id fails the splash load with code 10002 and the message ptg slot id is
        // empty.
        assertEquals("10002 ptg slot id is empty", host.load(AdType.SPLASH, Channel.AdFanWei, ""));
    }

    @Test
    public void aSplashTimeoutIsAFailureNotAZeroPricedAd() {
        // A minimal config with site id s and a single AdFanWei entry whose bidPrice is 0, so a
        // zero-priced success is an outcome the test must rule out.
        ConfigModel model = ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"s\",\"concatList\":[{\"channel\":"
                + "\"AdFanWei\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"id\",\"bidPrice\":0}]}}");
        // A 320 by 480 slot for site s, narrowed to placement fw-6 on the AdFanWei channel.
        LTAdSlot slot = new LTAdSlot.Builder().setSlotId("s").setWidth(320).setHeight(480).build().forPlacement("fw-6", "AdFanWei");
        // The adapter is built straight from the only concat entry, without the host's loader.
        SplashAdapter adapter = new SplashAdapter(host.activity, slot, model, model.getMediaSiteBean().getConcatList().get(0));
        // A one-element array lets the anonymous listener record its result, since a local it
        // captures must be effectively final.
        String[] outcome = new String[1];
        // Replacing the callback field routes the adapter's outcome to this recorder: loaded on
        // success, or the code and message on failure.
        adapter.callback = new SplashAdListener() {
            @Override public void onSuccess(BaseSplashAdapter loaded) { outcome[0] = "loaded"; }
            @Override public void onFail(int code, String message) { outcome[0] = code + " " + message; }
        };
        // The timeout is fired directly on a load listener that wraps the adapter.
        new SplashLoadListener(adapter).onTimeout();
        LoaderHost.await(() -> outcome[0] != null);
        // The expected result is code 0 with the timeout message, a space between them, so the
        // timeout went to onFail and never to onSuccess.
        assertEquals("0 广告加载超时", outcome[0]);
    }
}
