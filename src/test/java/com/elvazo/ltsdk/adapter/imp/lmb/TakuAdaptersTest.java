package com.elvazo.ltsdk.adapter.imp.lmb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.fission.AdProbe;
import com.elvazo.ltsdk.adapter.imp.taku.TakuInterstitialAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.imp.taku.TakuSplashAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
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
public class TakuAdaptersTest {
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
    public void bannerLoadsWithItsPriceAndShowsWhenOnScreen() {
        Object ad = host.load(AdType.BANNER, Channel.Taku, "tk-1");
        assertTrue(String.valueOf(ad), ad instanceof LmbBannerAdapter);
        assertEquals(2.5, ((LmbBannerAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTBannerAd) ad).setLTAdEventListener(probe);
        ((LTBannerAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        container.getChildAt(0).performClick();
        LoaderHost.await(() -> probe.events.contains("click"));
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void drawTemplateRendersIntoTheContainer() {
        Object ad = host.load(AdType.DRAW, Channel.Taku, "tk-2");
        assertTrue(String.valueOf(ad), ad instanceof LmbDrawAdapter);
        assertEquals(2.5, ((LmbDrawAdapter) ad).getEcpm(), 0);
        assertEquals("LMB ad tk-2", ((LmbDrawAdapter) ad).getDrawAdDataSource().getTitle());

        FrameLayout container = container();
        ((LTDrawAd) ad).setLTAdEventListener(probe);
        ((LTDrawAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(1, container.getChildCount());
        container.performClick();
        LoaderHost.await(() -> probe.events.contains("click"));
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void splashSkipCloses() {
        Object ad = host.load(AdType.SPLASH, Channel.Taku, "tk-3");
        assertTrue(String.valueOf(ad), ad instanceof TakuSplashAdapter);
        assertEquals(2.5, ((TakuSplashAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTSplashAd) ad).setLTAdEventListener(probe);
        ((LTSplashAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        container.getChildAt(0).findViewWithTag("close").performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "close"), probe.events);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        Object ad = host.load(AdType.REWARD_VIDEO, Channel.Taku, "tk-4");
        assertTrue(String.valueOf(ad), ad instanceof TakuRewardVideoAdapter);
        assertEquals(2.5, ((TakuRewardVideoAdapter) ad).getEcpm(), 0);

        ((LTRewardVideoAd) ad).setLTAdEventListener(probe);
        ((LTRewardVideoAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        host.activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "reward", "close"), probe.events);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        Object ad = host.load(AdType.INTERSTITIAL, Channel.Taku, "tk-5");
        assertTrue(String.valueOf(ad), ad instanceof TakuInterstitialAdapter);
        assertEquals(2.5, ((TakuInterstitialAdapter) ad).getEcpm(), 0);

        ((LTInterstitialAd) ad).setLTAdEventListener(probe);
        ((LTInterstitialAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        assertEquals("10004 placementId is empty", host.load(AdType.DRAW, Channel.Taku, ""));
    }

    @Test
    public void novaRewardVideoHasNoAd() {
        assertEquals("0 not ad", host.load(AdType.REWARD_VIDEO, Channel.Nova, "nv-1"));
    }
}
