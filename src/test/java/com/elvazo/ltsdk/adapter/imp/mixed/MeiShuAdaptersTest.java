package com.elvazo.ltsdk.adapter.imp.mixed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.art.activity.LtInterstitialActivity;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Each MeiShu job from the host's call: the load answers with the adapter (the art own source bids 100), the
 * event probe hears the show.
 */
@RunWith(RobolectricTestRunner.class)
public class MeiShuAdaptersTest {

    /** What the probe heard: method names. */
    private final List<String> heard = new ArrayList<>();
    private LoaderHost host;
    private FrameLayout container;

    @Before
    public void setUp() {
        host = new LoaderHost();
        container = new FrameLayout(host.activity);
        host.activity.setContentView(container);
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

    /** The host's load: the MeiShu adapter of that class, at the price. */
    private Object loaded(AdType type, String adId, double bidPrice, Class<?> adapterClass, double price) {
        Object ad = host.load(type, Channel.AdMeiShu, adId, bidPrice, true);
        assertTrue(String.valueOf(ad), adapterClass.isInstance(ad));
        assertEquals(price, ((LTBaseAd) ad).getEcpm(), 0);
        return ad;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the probe heard the event (the art SDK answers some work from its pool). */
    private void await(String event) {
        LoaderHost.await(() -> heard.contains(event));
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        LTSplashAd ad = (LTSplashAd) loaded(AdType.SPLASH, "sp-1", 2.5, SplashAdapter.class, 100);
        ad.setLTAdEventListener(probe(LTAdSplashEventListener.class));
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdShow"), heard);
    }

    @Test
    public void rewardVideoLoadsAtItsPriceShowsAndRewards() {
        LTRewardVideoAd ad = (LTRewardVideoAd) loaded(AdType.REWARD_VIDEO, "rv-1", 2.5, RewardVideoAdapter.class, 100);
        ad.setLTAdEventListener(probe(LTAdRewardVideoEventListener.class));
        ad.showAd(host.activity);
        await("onRewardVerify");
        assertEquals(List.of("onAdShow", "onRewardVerify"), heard);
    }

    @Test
    public void interstitialLoadsAtItsPriceAndShowsItsScreen() {
        LTInterstitialAd ad = (LTInterstitialAd) loaded(AdType.INTERSTITIAL, "it-1", 2.5, InterstitialAdapter.class, 100);
        ad.setLTAdEventListener(probe(LTAdInterstitialEventListener.class));
        ad.showAd(host.activity);
        Intent[] started = new Intent[1];
        LoaderHost.await(() -> (started[0] = shadowOf(host.activity).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        Robolectric.buildActivity(LtInterstitialActivity.class, started[0]).setup();
        idle();
        assertEquals(List.of("onAdShow"), heard);
    }

    @Test
    public void bannerLoadsAtItsPriceAndShowsInTheContainer() {
        LTBannerAd ad = (LTBannerAd) loaded(AdType.BANNER, "bn-1", 2.5, BannerAd2.class, 100);
        ad.setLTAdEventListener(probe(LTAdBannerEventListener.class));
        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdShow"), heard);
    }

    @Test
    public void drawLoadsAtTheEntryPriceAndShowsTheHostLayout() {
        LTDrawAd ad = (LTDrawAd) loaded(AdType.DRAW, "fd-1", 2.5, DrawAd2.class, 2.5);
        assertEquals("LT fd-1", ad.getDrawAdDataSource().getTitle());

        FrameLayout root = new FrameLayout(host.activity);
        View close = new View(host.activity);
        root.addView(close);
        ad.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        ad.setLTAdEventListener(probe(LTAdDrawEventListener.class));
        ad.showAd(container);
        idle();
        assertSame(root, container.getChildAt(0));
        assertEquals(List.of("onAdShow"), heard);

        close.performClick();
        idle();
        assertEquals(List.of("onAdShow", "onClosed"), heard);
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheNetworksError() {
        assertEquals(AdErrorCode.POS_ID_EMPTY + " posId is empty", host.load(AdType.SPLASH, Channel.AdMeiShu, ""));
    }
}
