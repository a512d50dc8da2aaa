package com.elvazo.ltsdk.adapter.imp.ad;

import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.entry;
import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.idle;
import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.model;
import static com.elvazo.ltsdk.adapter.imp.ad.JobProbe.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.shangtui.ShangTuiInterstitialAdapter;
import com.elvazo.ltsdk.core.kat.sdk.LtmbSdk;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** ShangTui (core.kat) adapters, each started as its loader starts it. */
@RunWith(RobolectricTestRunner.class)
public class ShangTuiAdaptersTest {

    private final JobProbe.Relay relay = new JobProbe.Relay();
    private final JobProbe.Events events = new JobProbe.Events();
    private FrameLayout box;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        box = JobProbe.container();
        activity = (Activity) box.getContext();
        JobProbe.init(new SdkInitAdapter(), "st-app", "");
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        SplashAdAdapter adapter = new SplashAdAdapter(activity, slot("st-1", "ShangTui"), model("ShangTui", false), entry("ShangTui", false));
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
        RewardVideoAdapter adapter = new RewardVideoAdapter(activity, slot("st-2", "ShangTui"), model("ShangTui", false), entry("ShangTui", false));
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
    public void interstitialShowsOnTheActivity() {
        ShangTuiInterstitialAdapter adapter = new ShangTuiInterstitialAdapter(activity, slot("st-3", "ShangTui"), model("ShangTui", false), entry("ShangTui", false));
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
    public void expressDrawShowsTheTemplateInTheContainer() {
        DrawAdAdapter adapter = new DrawAdAdapter(JobProbe.app(), slot("st-4", "ShangTui"), model("ShangTui", true), entry("ShangTui", true));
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
    public void selfRenderDrawShowsTheHostLayoutAndReportsItsClick() {
        DrawAdAdapter adapter = new DrawAdAdapter(activity, slot("st-5", "ShangTui"), model("ShangTui", false), entry("ShangTui", false));
        adapter.callback = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals("ShangTui ad st-5", adapter.getDrawAdDataSource().getTitle());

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
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        SplashAdAdapter adapter = new SplashAdAdapter(activity, slot("", "ShangTui"), model("ShangTui", false), entry("ShangTui", false));
        adapter.callback = relay;
        adapter.load();
        idle();
        assertNull(relay.loaded);
        assertEquals(LtmbSdk.ERROR_EMPTY_SPOS_ID + " spos id is empty", relay.failure);
    }

    @Test
    public void initFailsWhenNoApplicationIsAtHand() throws Exception {
        AppContextHolder.appContext = new ContextWrapper(activity);
        assertEquals("fail", JobProbe.start(new SdkInitAdapter(), new ContextWrapper(activity), "st-app", ""));
    }
}
