package com.elvazo.ltsdk.adapter.imp.fission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoDrawAdapter;
import com.elvazo.ltsdk.adapter.imp.feisuo.FeiSuoInterstitialAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeiSuoAdaptersTest {
    private final AdProbe probe = new AdProbe();
    private LoaderHost host;

    @Before
    public void setUp() {
        host = new LoaderHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private FrameLayout container() {
        FrameLayout container = new FrameLayout(host.activity);
        host.activity.setContentView(container);
        return container;
    }

    @Test
    public void splashLoadsWithItsPriceAndShowsInTheContainer() {
        Object ad = host.load(AdType.SPLASH, Channel.FeiSuo, "fs-1");
        assertTrue(String.valueOf(ad), ad instanceof SplashAdapter);
        assertEquals(1.5, ((SplashAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTSplashAd) ad).setLTAdEventListener(probe);
        ((LTSplashAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).findViewWithTag("close").performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "skip", "close"), probe.events);
    }

    @Test
    public void rewardVideoIsReadyOnceLoadedAndRewardsOnClose() {
        Object ad = host.load(AdType.REWARD_VIDEO, Channel.FeiSuo, "fs-2");
        assertTrue(String.valueOf(ad), ad instanceof FissionRewardVideoAdapter);
        assertEquals(1.5, ((FissionRewardVideoAdapter) ad).getEcpm(), 0);
        assertEquals(true, ((FissionRewardVideoAdapter) ad).isReady());

        ((LTRewardVideoAd) ad).setLTAdEventListener(probe);
        ((LTRewardVideoAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        View shown = host.activity.findViewById(android.R.id.content).findViewWithTag("close");
        shown.performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "reward", "close"), probe.events);
    }

    @Test
    public void interstitialLoadsAndShowsOverTheActivity() {
        Object ad = host.load(AdType.INTERSTITIAL, Channel.FeiSuo, "fs-3");
        assertTrue(String.valueOf(ad), ad instanceof FeiSuoInterstitialAdapter);
        assertEquals(1.5, ((FeiSuoInterstitialAdapter) ad).getEcpm(), 0);

        ((LTInterstitialAd) ad).setLTAdEventListener(probe);
        ((LTInterstitialAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(1, ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void drawLoadsAndRendersIntoTheContainer() {
        Object ad = host.load(AdType.DRAW, Channel.FeiSuo, "fs-4");
        assertTrue(String.valueOf(ad), ad instanceof FeiSuoDrawAdapter);
        assertEquals(1.5, ((FeiSuoDrawAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTDrawAd) ad).setLTAdEventListener(probe);
        ((LTDrawAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        container.getChildAt(0).performClick();
        LoaderHost.await(() -> probe.events.contains("click"));
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        assertEquals("40004 slotId is empty", host.load(AdType.REWARD_VIDEO, Channel.FeiSuo, ""));
    }
}
