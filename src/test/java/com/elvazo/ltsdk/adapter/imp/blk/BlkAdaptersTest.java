package com.elvazo.ltsdk.adapter.imp.blk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.adapter.imp.fission.AdProbe;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BlkAdaptersTest {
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
        Object ad = host.load(AdType.BANNER, Channel.BLK, "blk-1");
        assertTrue(String.valueOf(ad), ad instanceof BlkBannerAdapter);
        assertEquals(3.0, ((BlkBannerAdapter) ad).getEcpm(), 0);

        FrameLayout container = container();
        ((LTBannerAd) ad).setLTAdEventListener(probe);
        ((LTBannerAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void splashShowsItsTwistPromptAndATwistIsAClick() {
        Object ad = host.load(AdType.SPLASH, Channel.BLK, "blk-2");
        assertTrue(String.valueOf(ad), ad instanceof BlkSplashAdapter);
        assertEquals(3.0, ((BlkSplashAdapter) ad).getEcpm(), 0);

        ((ShadowViewRootImpl) Shadow.extract(host.activity.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
        LoaderHost.await(() -> host.activity.hasWindowFocus());
        ShadowSensorManager sensors = shadowOf((SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        sensors.addSensor(gyroscope);
        FrameLayout container = container();
        ((LTSplashAd) ad).setLTAdEventListener(probe);
        ((LTSplashAd) ad).showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyroscope)
                .setValues(new float[]{0f, 5f, 0f}).setTimestamp(1_000_000_000L).build());
        LoaderHost.await(() -> probe.events.contains("click"));
        assertEquals(List.of("show", "click"), probe.events);
    }

    @Test
    public void rewardVideoRewardsBeforeItCloses() {
        Object ad = host.load(AdType.REWARD_VIDEO, Channel.BLK, "blk-3");
        assertTrue(String.valueOf(ad), ad instanceof BlkRewardVideoAdapter);
        assertEquals(3.0, ((BlkRewardVideoAdapter) ad).getEcpm(), 0);

        ((LTRewardVideoAd) ad).setLTAdEventListener(probe);
        ((LTRewardVideoAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        host.activity.findViewById(android.R.id.content).findViewWithTag("close").performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "reward", "close"), probe.events);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        Object ad = host.load(AdType.INTERSTITIAL, Channel.BLK, "blk-4");
        assertTrue(String.valueOf(ad), ad instanceof BlkInterstitialAdapter);
        assertEquals(3.0, ((BlkInterstitialAdapter) ad).getEcpm(), 0);

        ((LTInterstitialAd) ad).setLTAdEventListener(probe);
        ((LTInterstitialAd) ad).showAd(host.activity);
        LoaderHost.await(() -> !probe.events.isEmpty());
        assertEquals(List.of("show"), probe.events);
    }

    @Test
    public void drawGivesItsMaterialAndShowsInTheHostsHolder() {
        Object ad = host.load(AdType.DRAW, Channel.BLK, "blk-5");
        assertTrue(String.valueOf(ad), ad instanceof BlkDrawAdapter);
        assertEquals(3.0, ((BlkDrawAdapter) ad).getEcpm(), 0);
        assertEquals("BLK ad blk-5", ((BlkDrawAdapter) ad).getDrawAdDataSource().getTitle());

        FrameLayout container = container();
        FrameLayout root = new FrameLayout(host.activity);
        TextView close = new TextView(host.activity);
        LTDrawAd draw = (LTDrawAd) ad;
        draw.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        draw.setLTAdEventListener(probe);
        draw.showAd(container);
        LoaderHost.await(() -> !probe.events.isEmpty());
        root.performClick();
        close.performClick();
        LoaderHost.await(() -> probe.events.contains("close"));
        assertEquals(List.of("show", "click", "close"), probe.events);
        assertEquals(false, ((BlkDrawAdapter) ad).isReady());
    }

    @Test
    public void anEmptyPlacementIdGetsTheSdkError() {
        assertEquals("20001 codeId is empty", host.load(AdType.INTERSTITIAL, Channel.BLK, ""));
    }
}
