package com.elvazo.ltsdk.adapter.imp.fanwei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.adapter.imp.fission.AdProbe;
import com.elvazo.ltsdk.adapter.imp.splash.SplashAdapter;
import com.elvazo.ltsdk.adapter.imp.splash.SplashLoadListener;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FanWeiAdaptersTest {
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
    public void splashLoadsWithItsPriceAndTheSkipCloses() {
        Object ad = host.load(AdType.SPLASH, Channel.AdFanWei, "fw-1");
        assertTrue(String.valueOf(ad), ad instanceof SplashAdapter);
        assertEquals(2.0, ((SplashAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTSplashAd) ad).setLTAdEventListener(probe);
        ((LTSplashAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        container.getChildAt(0).findViewWithTag("close").performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "skip", "close"), probe.events);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        Object ad = host.load(AdType.REWARD_VIDEO, Channel.AdFanWei, "fw-2");
        assertTrue(String.valueOf(ad), ad instanceof FanWeiRewardVideoAdapter);
        assertEquals(2.0, ((FanWeiRewardVideoAdapter) ad).getEcpm(), 0);

        ((LTRewardVideoAd) ad).setLTAdEventListener(probe);
        ((LTRewardVideoAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        host.activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "reward", "close"), probe.events);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        Object ad = host.load(AdType.INTERSTITIAL, Channel.AdFanWei, "fw-3");
        assertTrue(String.valueOf(ad), ad instanceof FanWeiInterstitialAdapter);
        assertEquals(2.0, ((FanWeiInterstitialAdapter) ad).getEcpm(), 0);

        ((LTInterstitialAd) ad).setLTAdEventListener(probe);
        ((LTInterstitialAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(1, ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void bannerShowsInTheContainerAndReportsClicks() {
        Object ad = host.load(AdType.BANNER, Channel.AdFanWei, "fw-4");
        assertTrue(String.valueOf(ad), ad instanceof FanWeiBannerAdapter);
        assertEquals(2.0, ((FanWeiBannerAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTBannerAd) ad).setLTAdEventListener(probe);
        ((LTBannerAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        container.getChildAt(0).performClick();
        LoaderHost.await(() -> probe.events.contains("click"));
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void drawRendersIntoTheContainer() {
        Object ad = host.load(AdType.DRAW, Channel.AdFanWei, "fw-5");
        assertTrue(String.valueOf(ad), ad instanceof FanWeiDrawAdapter);
        assertEquals(2.0, ((FanWeiDrawAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTDrawAd) ad).setLTAdEventListener(probe);
        ((LTDrawAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        assertEquals("10002 ptg slot id is empty", host.load(AdType.SPLASH, Channel.AdFanWei, ""));
    }

    @Test
    public void aSplashTimeoutIsAFailureNotAZeroPricedAd() {
        ConfigModel model = ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"s\",\"concatList\":[{\"channel\":"
                + "\"AdFanWei\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"id\",\"bidPrice\":0}]}}");
        LTAdSlot slot = new LTAdSlot.Builder().setSlotId("s").setWidth(320).setHeight(480).build().forPlacement("fw-6", "AdFanWei");
        SplashAdapter adapter = new SplashAdapter(host.activity, slot, model, model.getMediaSiteBean().getConcatList().get(0));
        String[] outcome = new String[1];
        adapter.callback = new SplashAdListener() {
            @Override public void onSuccess(BaseSplashAdapter loaded) { outcome[0] = "loaded"; }
            @Override public void onFail(int code, String message) { outcome[0] = code + " " + message; }
        };
        new SplashLoadListener(adapter).onTimeout();
        LoaderHost.await(() -> outcome[0] != null);
        assertEquals("0 广告加载超时", outcome[0]);
    }
}
