package com.elvazo.ltsdk.adapter.imp.lmb;

import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.entry;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.idle;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.fission.AdProbe;
import com.elvazo.ltsdk.adapter.imp.nova.NovaRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TakuAdaptersTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConfigModel model = AdProbe.model("Taku");
    private final AdProbe probe = new AdProbe();

    @Test
    public void bannerLoadsWithItsPriceAndShowsWhenOnScreen() {
        LmbBannerAdapter adapter = new LmbBannerAdapter(app, slot("tk-1", "Taku"), model, entry(model));
        adapter.listener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals(2.5, adapter.getEcpm(), 0);

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        container.getChildAt(0).performClick();
        idle();
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void drawTemplateRendersIntoTheContainer() {
        LmbDrawAdapter adapter = new LmbDrawAdapter(app, slot("tk-2", "Taku"), model, entry(model));
        adapter.callback = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals("LMB ad tk-2", adapter.getDrawAdDataSource().getTitle());

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        container.performClick();
        idle();
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void splashSkipCloses() {
        TakuSplashAdapter adapter = new TakuSplashAdapter(app, slot("tk-3", "Taku"), model, entry(model));
        adapter.callback = probe;
        adapter.load();
        idle();
        assertSame(adapter, probe.loaded);

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        container.getChildAt(0).findViewWithTag("close").performClick();
        idle();
        assertEquals(List.of("show", "close"), probe.events);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        TakuRewardVideoAdapter adapter = new TakuRewardVideoAdapter(app, slot("tk-4", "Taku"), model, entry(model));
        adapter.listener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);

        Activity activity = AdProbe.activity();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(activity);
        idle();
        activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        idle();
        assertEquals(List.of("show", "reward", "close"), probe.events);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        TakuInterstitialAdapter adapter = new TakuInterstitialAdapter(app, slot("tk-5", "Taku"), model, entry(model));
        adapter.interstitialListener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);

        Activity activity = AdProbe.activity();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(activity);
        idle();
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        LmbDrawAdapter adapter = new LmbDrawAdapter(app, slot("", "Gdt"), model, entry(model));
        adapter.callback = probe;
        adapter.loadAd();
        idle();
        assertNull(probe.loaded);
        assertEquals("10004 placementId is empty", probe.failure);
    }

    @Test
    public void novaRewardVideoHasNoAd() {
        NovaRewardVideoAdapter adapter = new NovaRewardVideoAdapter(app, slot("nv-1", "Nova"), model, entry(model));
        adapter.listener = probe;
        adapter.loadAd();
        idle();
        assertEquals("0 not ad", probe.failure);
    }
}
