package com.elvazo.ltsdk.adapter.imp.beiye;

import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.assertLoaded;
import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.bean;
import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.findText;
import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.idle;
import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.model;
import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.Events;
import com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.Relay;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.by.activity.InterstitialPortraitActivity;
import com.elvazo.ltsdk.core.by.activity.PortraitRewardActivity;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The BeiYe banner, interstitial and reward video jobs: each adapter started as its loader starts it, then shown. */
@RunWith(RobolectricTestRunner.class)
public class BeiYeAdaptersTest {

    private final Relay relay = new Relay();
    private final Events events = new Events();
    private final ConfigModel model = model(false);
    private Activity activity;

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Activity startedScreen(Class<? extends Activity> expected) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void bannerLoadsAndShows() {
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content, new ViewGroup.LayoutParams(1080, 300));
        BeiYeBannerAdapter adapter = new BeiYeBannerAdapter(activity, slot("by-1"), model, bean(model));
        adapter.listener = relay;
        adapter.loadAd();
        assertLoaded(relay, adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        idle();
        assertSame(adapter.bannerAd, content.getChildAt(0));
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void interstitialLoadsAndShowsItsScreen() {
        BeiYeInterstitialAdapter adapter = new BeiYeInterstitialAdapter(activity, slot("by-1"), model, bean(model));
        adapter.interstitialListener = relay;
        adapter.loadAd();
        assertLoaded(relay, adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(activity);
        idle();
        startedScreen(InterstitialPortraitActivity.class);
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        BeiYeRewardVideoAdapter adapter = new BeiYeRewardVideoAdapter(activity, slot("by-1"), model, bean(model));
        adapter.listener = relay;
        adapter.loadAd();
        assertLoaded(relay, adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(activity);
        idle();
        Activity screen = startedScreen(PortraitRewardActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        findText(screen.getWindow().getDecorView(), "×").performClick();
        idle();
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }
}
