package com.elvazo.ltsdk.adapter.imp.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Each Gdt job from the host's call: the load answers with the Gdt adapter, the event probe hears the show. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdaptersTest {

    /** What the event probes heard: method names. */
    private final List<String> heard = new ArrayList<>();
    private LoaderHost host;
    private FrameLayout container;

    @Before
    public void setUp() {
        host = new LoaderHost();
        container = new FrameLayout(host.activity);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @SuppressWarnings("unchecked")
    private <T> T probe(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            heard.add(m.getName());
            return null;
        });
    }

    /** Loads the format from a Gdt placement "p1" at 2.5, and checks the winner is the given adapter at that price. */
    private LTBaseAd load(AdType type, boolean express, Class<?> adapter) {
        Object ad = host.load(type, Channel.Gdt, "p1", 2.5, express);
        assertTrue(String.valueOf(ad), adapter.isInstance(ad));
        assertEquals(2.5, ((LTBaseAd) ad).getEcpm(), 0);
        return (LTBaseAd) ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int onScreen() {
        return ((ViewGroup) host.activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        LTSplashAd ad = (LTSplashAd) load(AdType.SPLASH, false, GdtSplashAdapter.class);
        ad.setLTAdEventListener(probe(LTAdSplashEventListener.class));
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(0));
    }

    @Test
    public void expressDrawLoadsAndShowsItsView() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, true, GdtDrawAdapter.class);
        assertTrue(ad.isExpress());
        ad.setLTAdEventListener(probe(LTAdDrawEventListener.class));
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(0));
    }

    @Test
    public void selfRenderDrawBindsTheHostLayoutAndItsCloseView() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, false, GdtDrawAdapter.class);
        assertEquals("Gdt native p1", ad.getDrawAdDataSource().getTitle());

        FrameLayout root = new FrameLayout(host.activity);
        View close = new View(host.activity);
        root.addView(close);
        ad.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        ad.setLTAdEventListener(probe(LTAdDrawEventListener.class));
        ad.showAd(container);
        idle();
        assertSame(root, ((ViewGroup) container.getChildAt(0)).getChildAt(0));
        assertEquals("onAdShow", heard.get(0));

        close.performClick();
        idle();
        assertEquals("onClosed", heard.get(1));
        assertTrue(ad.isDestroy());
    }

    @Test
    public void rewardVideoShowsOverTheActivityAndRewards() {
        LTRewardVideoAd ad = (LTRewardVideoAd) load(AdType.REWARD_VIDEO, false, GdtRewardVideoAdapter.class);
        int before = onScreen();
        ad.setLTAdEventListener(probe(LTAdRewardVideoEventListener.class));
        ad.showAd(host.activity);
        idle();
        assertEquals(before + 1, onScreen());
        assertEquals(List.of("onAdShow", "onRewardVerify"), heard);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        LTInterstitialAd ad = (LTInterstitialAd) load(AdType.INTERSTITIAL, false, GdtInterstitialAdapter.class);
        int before = onScreen();
        ad.setLTAdEventListener(probe(LTAdInterstitialEventListener.class));
        ad.showAd(host.activity);
        idle();
        assertEquals(before + 1, onScreen());
        assertEquals("onAdShow", heard.get(0));
    }

    @Test
    public void bannerShowsInTheContainer() {
        LTBannerAd ad = (LTBannerAd) load(AdType.BANNER, false, GdtBannerAdapter.class);
        ad.setLTAdEventListener(probe(LTAdBannerEventListener.class));
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(0));
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheSdkError() {
        assertEquals("4001 posId is empty", host.load(AdType.SPLASH, Channel.Gdt, ""));
    }
}
