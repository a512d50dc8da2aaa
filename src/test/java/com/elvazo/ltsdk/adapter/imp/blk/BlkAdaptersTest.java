/*
 * Drives the BLK banner, splash, reward video, interstitial and draw adapters through LoaderHost
 * at an expected eCPM of 3.0, then shows each with the HostEvents probe and awaits the events it
 * should report. Views are reached the way a user would touch them: the close tagged "close", the
 * draw holder's root and close views, and, for the splash, a gyroscope reading sent through
 * Robolectric's sensor shadows. The splash test gives the activity window focus and registers a
 * gyroscope before showAd. The last test checks the SDK's error text for a blank code id.
 */
package com.elvazo.ltsdk.adapter.imp.blk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlkAdaptersTest {
    /**
     * Event probe shared by the tests; its seen list holds event names in arrival order.
     */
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
        BlkBannerAdapter ad = host.loaded(AdType.BANNER, Channel.BLK, "blk-1", BlkBannerAdapter.class);
        // Exact price check: a delta of 0 means getEcpm must return exactly 3.0.
        assertEquals(3.0, ad.getEcpm(), 0);

        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The banner must have added exactly one view to the container once the show is recorded.
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void splashShowsItsTwistPromptAndATwistIsAClick() {
        BlkSplashAdapter ad = host.loaded(AdType.SPLASH, Channel.BLK, "blk-2", BlkSplashAdapter.class);
        assertEquals(3.0, ad.getEcpm(), 0);

        ((ShadowViewRootImpl) Shadow.extract(host.activity.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        // The focus change is delivered through the view root shadow and then awaited, so the
        // activity reports window focus before the splash is shown.
        LoaderHost.await(() -> host.activity.hasWindowFocus());
        ShadowSensorManager sensors = shadowOf((SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        // A gyroscope is registered in the shadow sensor manager before showAd, so a sensor of
        // that type exists when the splash is shown.
        sensors.addSensor(gyroscope);
        FrameLayout container = host.container();
        ad.setLTAdEventListener(events);
        ad.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // Sends one gyroscope reading of 5 on the y axis with a timestamp of one second in
        // nanoseconds; the splash must report it as a click after the show.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[]{0f, 5f, 0f}).setTimestamp(1_000_000_000L).build());
        LoaderHost.await(() -> events.seen.contains("click"));
        assertEquals(List.of("show", "click"), events.seen);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        BlkRewardVideoAdapter ad = host.loaded(AdType.REWARD_VIDEO, Channel.BLK, "blk-3", BlkRewardVideoAdapter.class);
        assertEquals(3.0, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        // The close is found by its "close" tag under the activity's content view, and the reward
        // must be reported before the close.
        host.activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        BlkInterstitialAdapter ad = host.loaded(AdType.INTERSTITIAL, Channel.BLK, "blk-4", BlkInterstitialAdapter.class);
        assertEquals(3.0, ad.getEcpm(), 0);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        LoaderHost.await(() -> !events.seen.isEmpty());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void drawGivesItsMaterialAndShowsInTheHostsHolder() {
        BlkDrawAdapter ad = host.loaded(AdType.DRAW, Channel.BLK, "blk-5", BlkDrawAdapter.class);
        assertEquals(3.0, ad.getEcpm(), 0);
        assertEquals("BLK ad blk-5", ad.getDrawAdDataSource().getTitle());

        FrameLayout container = host.container();
        FrameLayout root = new FrameLayout(host.activity);
        TextView close = new TextView(host.activity);
        LTDrawAd draw = (LTDrawAd) ad;
        // Binds the host's root and close views before showAd; a click on root must be reported as
        // click and a click on close as close.
        draw.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        draw.setLTAdEventListener(events);
        draw.showAd(container);
        LoaderHost.await(() -> !events.seen.isEmpty());
        root.performClick();
        close.performClick();
        LoaderHost.await(() -> events.seen.contains("close"));
        assertEquals(List.of("show", "click", "close"), events.seen);
        // After the close, the adapter must no longer report itself ready.
        assertEquals(false, ad.isReady());
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        // An empty code id fails the interstitial load with code 20001 and the message codeId is
        // empty, joined by a space.
        assertEquals("20001 codeId is empty", host.load(AdType.INTERSTITIAL, Channel.BLK, ""));
    }
}
