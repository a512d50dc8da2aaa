package com.elvazo.ltsdk.adapter.imp.gt;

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
import com.elvazo.ltsdk.adapter.imp.adgain.AdGainInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.gain.GainRewardVideoAdapter;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.gt.api.GtAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** AdGain (gt.api) adapters, each started as its loader starts it. */
@RunWith(RobolectricTestRunner.class)
public class AdGainAdaptersTest {

    private final JobProbe.Relay relay = new JobProbe.Relay();
    private final JobProbe.Events events = new JobProbe.Events();
    private FrameLayout box;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        box = JobProbe.container();
        activity = (Activity) box.getContext();
        JobProbe.init(new SdkInitAdapter(), "ag-app", "");
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        GtSplashAdapter adapter = new GtSplashAdapter(activity, slot("ag-1", "AdGain"), model("AdGain", false), entry("AdGain", false));
        adapter.callback = relay;
        adapter.setLTAdEventListener(events);
        adapter.load();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals(GtAd.ECPM, adapter.getEcpm(), 0);

        adapter.showAd(box);
        idle();
        assertEquals(1, box.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void bannerShowsItsViewInTheContainer() {
        BannerAdapter adapter = new BannerAdapter(activity, slot("ag-2", "AdGain"), model("AdGain", false), entry("AdGain", false));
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
    public void rewardVideoShowsOnTheActivity() {
        GainRewardVideoAdapter adapter = new GainRewardVideoAdapter(activity, slot("ag-3", "AdGain"), model("AdGain", false), entry("AdGain", false));
        adapter.listener = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);

        adapter.showAd(activity);
        idle();
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void interstitialShowsOnTheActivity() {
        AdGainInterstitialAdapter adapter = new AdGainInterstitialAdapter(activity, slot("ag-4", "AdGain"), model("AdGain", false), entry("AdGain", false));
        adapter.interstitialListener = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals(GtAd.ECPM, adapter.getEcpm(), 0);

        adapter.showAd(activity);
        idle();
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void drawShowsTheHostLayoutAndClosesOnItsCloseView() {
        NativeDrawAdapter adapter = new NativeDrawAdapter(activity, slot("ag-5", "AdGain"), model("AdGain", false), entry("AdGain", false));
        adapter.callback = relay;
        adapter.setLTAdEventListener(events);
        adapter.loadAd();
        idle();
        assertSame(adapter, relay.loaded);
        assertEquals("AdGain ad ag-5", adapter.getDrawAdDataSource().getTitle());

        FrameLayout layout = new FrameLayout(activity);
        View close = new View(activity);
        layout.addView(close);
        adapter.setExpressViewHolder(new DrawAdCustomHolder(layout, close));
        adapter.showAd(box);
        idle();
        close.performClick();
        idle();
        assertSame(layout, box.getChildAt(0));
        assertEquals(List.of("show", "close"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        GtSplashAdapter adapter = new GtSplashAdapter(activity, slot("", "AdGain"), model("AdGain", false), entry("AdGain", false));
        adapter.callback = relay;
        adapter.load();
        idle();
        assertNull(relay.loaded);
        assertEquals(GtAd.ERROR_EMPTY_CODE_ID + " code id is empty", relay.failure);
    }
}
