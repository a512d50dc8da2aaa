package com.elvazo.ltsdk.adapter.imp.fission;

import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.entry;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.idle;
import static com.elvazo.ltsdk.adapter.imp.fission.AdProbe.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoInterstitialAdapter;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeiSuoAdaptersTest {
    private final ConfigModel model = AdProbe.model("FeiSuo");
    private final AdProbe probe = new AdProbe();
    private final boolean[] started = new boolean[1];

    @Before
    public void startSdk() {
        new FissionInitAdapter().init(RuntimeEnvironment.getApplication(), "app", "key", new InitCallback() {
            @Override public void onSuccess() { started[0] = true; }
            @Override public void onFail() { }
        });
        assertEquals(true, started[0]);
    }

    @Test
    public void splashLoadsWithItsPriceAndShowsInTheContainer() {
        SplashAdapter adapter = new SplashAdapter(RuntimeEnvironment.getApplication(), slot("fs-1", "FeiSuo"), model, entry(model));
        adapter.callback = probe;
        adapter.load();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals(1.5, adapter.getEcpm(), 0);

        FrameLayout container = AdProbe.container();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).findViewWithTag("close").performClick();
        idle();
        assertEquals(List.of("show", "skip", "close"), probe.events);
    }

    @Test
    public void rewardVideoIsReadyOnlyOnceLoadedAndRewardsOnClose() {
        FissionRewardVideoAdapter adapter = new FissionRewardVideoAdapter(RuntimeEnvironment.getApplication(), slot("fs-2", "FeiSuo"), model, entry(model));
        adapter.listener = probe;
        assertEquals(false, adapter.isReady());
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals(true, adapter.isReady());

        Activity activity = AdProbe.activity();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(activity);
        idle();
        View shown = activity.findViewById(android.R.id.content).findViewWithTag("close");
        shown.performClick();
        idle();
        assertEquals(List.of("show", "reward", "close"), probe.events);
    }

    @Test
    public void interstitialLoadsAndShowsOverTheActivity() {
        FeiSuoInterstitialAdapter adapter = new FeiSuoInterstitialAdapter(RuntimeEnvironment.getApplication(), slot("fs-3", "FeiSuo"), model, entry(model));
        adapter.interstitialListener = probe;
        adapter.loadAd();
        idle();
        assertSame(adapter, probe.loaded);
        assertEquals(1.5, adapter.getEcpm(), 0);

        Activity activity = AdProbe.activity();
        adapter.setLTAdEventListener(probe);
        adapter.showAd(activity);
        idle();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void drawLoadsAndRendersIntoTheContainer() {
        FeiSuoDrawAdapter adapter = new FeiSuoDrawAdapter(RuntimeEnvironment.getApplication(), slot("fs-4", "FeiSuo"), model, entry(model));
        adapter.callback = probe;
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
    public void anEmptyPlacementIdGetsTheSdkError() {
        FissionRewardVideoAdapter adapter = new FissionRewardVideoAdapter(RuntimeEnvironment.getApplication(), slot("", "Gdt"), model, entry(model));
        adapter.listener = probe;
        adapter.loadAd();
        idle();
        assertNull(probe.loaded);
        assertEquals("40004 slotId is empty", probe.failure);
    }
}
