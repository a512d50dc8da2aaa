package com.elvazo.ltsdk.adapter.imp.ads4;

import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.entry;
import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.idle;
import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.model;
import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.ad.JobProbe;
import com.elvazo.ltsdk.adapter.imp.ruishi.RuiShiBannerAdapter;
import com.elvazo.ltsdk.core.mt.base.util.config.LTAdAdBaseError;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** RuiShi (core.mt) adapters, each started as its loader starts it: the show sends the win notice, the render shows. */
@RunWith(RobolectricTestRunner.class)
public class RuiShiAdaptersTest {

    private final JobProbe.Relay relay = new JobProbe.Relay();
    private final JobProbe.Events events = new JobProbe.Events();
    private FrameLayout box;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        box = JobProbe.container();
        activity = (Activity) box.getContext();
        JobProbe.init(new SdkInitializer(), "rs-app", "rs-key");
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsOnceTheWinRenders() {
        SplashAdapter adapter = new SplashAdapter(activity, slot("rs-1", "RuiShi"), model("RuiShi", false), entry("RuiShi", false));
        adapter.callback = relay;
        adapter.setLTAdEventListener(events);
        adapter.load();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals(100, adapter.getEcpm(), 0);

        adapter.showAd(box);
        idle();
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void rewardVideoShowsOnTheActivityAndRewards() {
        RewardVideoAdapter adapter = new RewardVideoAdapter(activity, slot("rs-2", "RuiShi"), model("RuiShi", false), entry("RuiShi", false));
        adapter.listener = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);

        adapter.showAd(activity);
        idle();
        assertEquals(List.of("show", "reward"), events.seen);
    }

    @Test
    public void interstitialShowsOnTheActivityOnceTheWinRenders() {
        InterstitialAdapter adapter = new InterstitialAdapter(JobProbe.app(), slot("rs-3", "RuiShi"), model("RuiShi", false), entry("RuiShi", false));
        adapter.interstitialListener = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals(100, adapter.getEcpm(), 0);

        adapter.showAd(activity);
        idle();
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void bannerPutsTheRenderedFeedViewInTheContainer() {
        RuiShiBannerAdapter adapter = new RuiShiBannerAdapter(activity, slot("rs-4", "RuiShi"), model("RuiShi", false), entry("RuiShi", false));
        adapter.listener = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);

        adapter.showAd(box);
        idle();
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void expressDrawPutsTheRenderedFeedViewInTheContainer() {
        NativeDrawAdapter adapter = new NativeDrawAdapter(activity, slot("rs-5", "RuiShi"), model("RuiShi", true), entry("RuiShi", true));
        adapter.callback = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals(true, adapter.isExpress());

        adapter.showAd(box);
        idle();
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void nativeDrawShowsTheHostLayoutAndClosesOnItsCloseView() {
        NativeDrawAdapter adapter = new NativeDrawAdapter(activity, slot("rs-6", "RuiShi"), model("RuiShi", false), entry("RuiShi", false));
        adapter.callback = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals("RuiShi ad rs-6", adapter.getDrawAdDataSource().getTitle());

        FrameLayout layout = new FrameLayout(activity);
        View close = new View(activity);
        layout.addView(close);
        adapter.setExpressViewHolder(new DrawAdCustomHolder(layout, close));
        adapter.showAd(box);
        idle();
        layout.performClick();
        close.performClick();
        idle();
        assertSame(layout, box.getChildAt(0));
        assertEquals(List.of("show", "click", "close"), events.seen);
        assertEquals(true, adapter.isDestroy());
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        SplashAdapter adapter = new SplashAdapter(activity, slot("", "RuiShi"), model("RuiShi", false), entry("RuiShi", false));
        adapter.callback = relay;
        adapter.load();
        idle();
        assertNull(relay.loaded);
        LTAdAdBaseError error = LTAdAdBaseError.AD_SLOT_ID_EMPTY;
        assertEquals("0 " + error.getErrorCode() + ":" + error.getErrorMessage(), relay.failure);
    }
}
