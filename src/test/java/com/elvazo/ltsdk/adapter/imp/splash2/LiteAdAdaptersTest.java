package com.elvazo.ltsdk.adapter.imp.splash2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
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
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The LiteAd jobs from the host's call, against the own exchange's stand-in server: each format loads with the
 * bid's price and shows; then the no-fill and empty-placement paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteAdAdaptersTest {

    private LoaderHost host;
    private FrameLayout container;
    /** What the event listeners heard, in order. */
    private final List<String> heard = new ArrayList<>();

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

    /** Runs the main looper until the condition holds (the request answers on a background thread). */
    private void await(BooleanSupplier condition) {
        LoaderHost.await(condition);
        assertTrue("timed out; heard " + heard, condition.getAsBoolean());
    }

    /** A host event listener of any format, recording each event by its method name. */
    @SuppressWarnings("unchecked")
    private <T> T events(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            heard.add(m.getName());
            return null;
        });
    }

    /** The host's load: the LiteAd adapter of that class, at the bid's price. */
    private <T extends LTBaseAd> T loaded(AdType type, Class<T> adapterClass) {
        Object ad = host.load(type, Channel.LiteAd, "lite-1");
        assertTrue(String.valueOf(ad), adapterClass.isInstance(ad));
        assertEquals(150, ((LTBaseAd) ad).getEcpm(), 0);
        return adapterClass.cast(ad);
    }

    @Test
    public void splashLoadsAndShows() {
        LTSplashAd ad = (LTSplashAd) loaded(AdType.SPLASH, SplashAd2.class);
        ad.setLTAdEventListener(events(LTAdSplashEventListener.class));
        ad.showAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(heard.contains("onAdShow"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, container.getChildCount());
        assertTrue(heard.contains("onClosed"));
    }

    @Test
    public void bannerLoadsShowsAndOpensTheLandingPageOnAClick() {
        BannerAdapter ad = loaded(AdType.BANNER, BannerAdapter.class);
        ((LTBannerAd) ad).setLTAdEventListener(events(LTAdBannerEventListener.class));
        ((LTBannerAd) ad).showAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(heard.contains("onAdShow"));
        ((ViewGroup) ad.binder.adView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.contains("onAdClicked"));
        assertEquals("https://landing.example.com/litead", shadowOf(host.activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialAdapter ad = loaded(AdType.INTERSTITIAL, InterstitialAdapter.class);
        ((LTInterstitialAd) ad).setLTAdEventListener(events(LTAdInterstitialEventListener.class));
        ((LTInterstitialAd) ad).showAd(host.activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ad.binder.adView.getParent());
        assertTrue(heard.contains("onAdShow"));
    }

    @Test
    public void rewardVideoShowsRewardsAndSendsTheRewardCheck() {
        RewardVideoAdapter ad = loaded(AdType.REWARD_VIDEO, RewardVideoAdapter.class);
        ((LTRewardVideoAd) ad).setLTAdEventListener(events(LTAdRewardVideoEventListener.class));
        ((LTRewardVideoAd) ad).showAd(host.activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ad.binder.adView.getParent());
        assertTrue(heard.contains("onAdShow"));
        assertFalse(heard.contains("onRewardVerify"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(heard.contains("onRewardVerify"));
        await(() -> !host.server.received("/sdk/video/sendReward").isEmpty());
        String args = host.server.received("/sdk/video/sendReward").get(0).query.replace("args=", "");
        String check = new String(Base64.decode(args, Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertTrue(check, check.contains("\"adId\":\"lite-1\"") && check.contains("\"upSiteId\":\"litead-up-1\""));
    }

    @Test
    public void drawLoadsItsMaterialAndShowsInTheHostLayout() {
        LTDrawAd ad = (LTDrawAd) loaded(AdType.DRAW, DrawAdapter.class);
        ad.setLTAdEventListener(events(LTAdDrawEventListener.class));
        assertFalse(ad.isExpress());
        assertEquals("LiteAd sample ad", ad.getDrawAdDataSource().getTitle());
        assertEquals(1280, ad.getDrawAdDataSource().getImageWidth());

        FrameLayout root = new FrameLayout(host.activity);
        TextView close = new TextView(host.activity);
        ad.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        ad.showAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(root, container.getChildAt(0));
        assertEquals(1, root.getChildCount());
        assertTrue(heard.contains("onAdShow"));
        close.performClick();
        assertTrue(heard.contains("onClosed"));
    }

    @Test
    public void aNoFillReplyFailsTheLoad() throws Exception {
        host.server.route(AdRequestTask.PATH, request -> host.server.readData("/sdk/ad/get-nofill"));
        assertEquals(ErrorCode.NO_FILL.getCode() + " " + ErrorCode.NO_FILL.getMessage(), host.load(AdType.BANNER, Channel.LiteAd, "lite-1"));
        assertEquals(1, host.server.received(AdRequestTask.PATH).size());
    }

    @Test
    public void anEmptyPlacementIdFailsWithoutARequest() {
        assertEquals(ErrorCode.NO_AD.getCode() + " ad id is empty", host.load(AdType.SPLASH, Channel.LiteAd, ""));
        assertTrue(host.server.received(AdRequestTask.PATH).isEmpty());
    }
}
