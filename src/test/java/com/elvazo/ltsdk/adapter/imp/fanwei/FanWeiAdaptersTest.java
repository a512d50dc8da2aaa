package com.elvazo.ltsdk.adapter.imp.fanwei;

import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.entry;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.idle;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.fission.AdProbe;
import com.elvazo.ltsdk.adapter.imp.splash.SplashAdapter;
import com.elvazo.ltsdk.adapter.imp.splash.SplashLoadListener;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FanWeiAdaptersTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ConfigModel model = AdProbe.model("AdFanWei");
    private final AdProbe probe = new AdProbe();

    @Test
    public void splashLoadsWithItsPriceAndTheSkipCloses() {
        SplashAdapter adapter = new SplashAdapter(app, slot("fw-1", "AdFanWei"), model, entry(model));
        adapter.callback = probe;
        adapter.load();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals(2.0, adapter.getEcpm(), 0);

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        container.getChildAt(0).findViewWithTag("close").performClick();
        idle();
        assertEquals(List.of("show", "skip", "close"), probe.events);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        FanWeiRewardVideoAdapter adapter = new FanWeiRewardVideoAdapter(app, slot("fw-2", "AdFanWei"), model, entry(model));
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
        FanWeiInterstitialAdapter adapter = new FanWeiInterstitialAdapter(app, slot("fw-3", "AdFanWei"), model, entry(model));
        adapter.interstitialListener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);

        Activity activity = AdProbe.activity();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(activity);
        idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void bannerShowsInTheContainerAndReportsClicks() {
        FanWeiBannerAdapter adapter = new FanWeiBannerAdapter(app, slot("fw-4", "AdFanWei"), model, entry(model));
        adapter.listener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        container.getChildAt(0).performClick();
        idle();
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void drawRendersIntoTheContainer() {
        FanWeiDrawAdapter adapter = new FanWeiDrawAdapter(app, slot("fw-5", "AdFanWei"), model, entry(model));
        adapter.callback = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        SplashAdapter adapter = new SplashAdapter(app, slot("", "Gdt"), model, entry(model));
        adapter.callback = probe;
        adapter.load();
        idle();
        assertNull(probe.loaded);
        assertEquals("10002 ptg slot id is empty", probe.failure);
    }

    @Test
    public void aSplashTimeoutIsAFailureNotAZeroPricedAd() {
        SplashAdapter adapter = new SplashAdapter(app, slot("fw-6", "AdFanWei"), model, entry(model));
        adapter.callback = probe;
        new SplashLoadListener(adapter).onTimeout();
        idle();
        assertNull(probe.loaded);
        assertEquals("0 广告加载超时", probe.failure);
    }
}
