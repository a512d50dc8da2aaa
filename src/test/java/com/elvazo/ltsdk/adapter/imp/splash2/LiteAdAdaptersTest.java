package com.elvazo.ltsdk.adapter.imp.splash2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.adapter.base.BaseFormatAdapter;
import com.elvazo.ltsdk.adapter.base.banner.AbstractBannerAdapter;
import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialAd;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.adapter.base.rewardvideo.BaseRewardVideoAdapter;
import com.elvazo.ltsdk.adapter.base.rewardvideo.RewardVideoCallback;
import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.http.reqeust.AdRequestTask;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.ltsdk.utils.AppContextHolder;
import com.elvazo.stubs.server.StubAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The LiteAd adapters as the loaders start them, against the own exchange's stand-in server: each format loads
 * with the bid's price and shows; then the no-fill and empty-placement paths.
 */
@RunWith(RobolectricTestRunner.class)
public class LiteAdAdaptersTest {

    private StubAdServer server;
    private ConfigModel model;
    private Activity activity;
    private FrameLayout container;
    /** What the relays and event listeners heard, in order. */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        server = StubAdServer.start();
        ApiUrls.API_HOST = server.baseUrl().getBytes(StandardCharsets.UTF_8);
        model = ConfigModel.parse("{\"data\":{\"id\":\"site-1\",\"concatList\":[{\"channel\":\"LiteAd\",\"adId\":\"lite-1\",\"bidPrice\":100}]}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ConcatListBean entry() {
        return model.getMediaSiteBean().getConcatList().get(0);
    }

    private static LTAdSlot slot(String placement) {
        return new LTAdSlot.Builder().setSlotId("s").build().forPlacement(placement, "LiteAd");
    }

    /** Runs the main looper until the condition holds (the request answers on a background thread). */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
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

    private <T extends BaseFormatAdapter<?, ?>> T loaded(T adapter) throws InterruptedException {
        adapter.loadAd();
        await(() -> heard.contains("loaded"));
        assertEquals(150, adapter.getEcpm(), 0);
        assertTrue(adapter.isReady());
        return adapter;
    }

    @Test
    public void splashLoadsAndShows() throws Exception {
        SplashAd2 ad = new SplashAd2(activity, slot("lite-1"), model, entry());
        ad.callback = new SplashAdListener() {
            @Override public void onSuccess(BaseSplashAdapter adapter) { heard.add("loaded"); }
            @Override public void onFail(int code, String message) { heard.add("fail " + code); }
        };
        ad.load();
        await(() -> heard.contains("loaded"));
        assertEquals(150, ad.getEcpm(), 0);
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
    public void bannerLoadsShowsAndOpensTheLandingPageOnAClick() throws Exception {
        BannerAdapter ad = new BannerAdapter(activity, slot("lite-1"), model, entry());
        ad.listener = new BannerCallback() {
            @Override public void onLoaded(AbstractBannerAdapter adapter) { heard.add("loaded"); }
            @Override public void onFail(int code, String message) { heard.add("fail " + code); }
        };
        loaded(ad).setLTAdEventListener(events(com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener.class));
        ad.showAd(container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertTrue(heard.contains("onAdShow"));
        ((ViewGroup) ad.binder.adView).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.contains("onAdClicked"));
        assertEquals("https://landing.example.com/litead", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        InterstitialAdapter ad = new InterstitialAdapter(activity, slot("lite-1"), model, entry());
        ad.interstitialListener = new InterstitialCallback() {
            @Override public void onLoaded(InterstitialAd adapter) { heard.add("loaded"); }
            @Override public void onFail(int code, String message) { heard.add("fail " + code); }
        };
        loaded(ad).setLTAdEventListener(events(com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener.class));
        ad.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ad.binder.adView.getParent());
        assertTrue(heard.contains("onAdShow"));
    }

    @Test
    public void rewardVideoShowsRewardsAndSendsTheRewardCheck() throws Exception {
        RewardVideoAdapter ad = new RewardVideoAdapter(activity, slot("lite-1"), model, entry());
        ad.listener = new RewardVideoCallback() {
            @Override public void onLoaded(BaseRewardVideoAdapter adapter) { heard.add("loaded"); }
            @Override public void onFail(int code, String message) { heard.add("fail " + code); }
        };
        loaded(ad).setLTAdEventListener(events(LTAdRewardVideoEventListener.class));
        ad.showAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ad.binder.adView.getParent());
        assertTrue(heard.contains("onAdShow"));
        assertFalse(heard.contains("onRewardVerify"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(heard.contains("onRewardVerify"));
        await(() -> !server.received("/sdk/video/sendReward").isEmpty());
        String args = server.received("/sdk/video/sendReward").get(0).query.replace("args=", "");
        String check = new String(Base64.decode(args, Base64.URL_SAFE), StandardCharsets.UTF_8);
        assertTrue(check, check.contains("\"adId\":\"lite-1\"") && check.contains("\"upSiteId\":\"litead-up-1\""));
    }

    @Test
    public void drawLoadsItsMaterialAndShowsInTheHostLayout() throws Exception {
        DrawAdapter ad = new DrawAdapter(activity, slot("lite-1"), model, entry());
        ad.callback = new DrawLoadCallback() {
            @Override public void onLoad(DrawAdapterBase adapter) { heard.add("loaded"); }
            @Override public void onFail(int code, String message) { heard.add("fail " + code); }
        };
        loaded(ad).setLTAdEventListener(events(LTAdDrawEventListener.class));
        assertFalse(ad.isExpress());
        assertEquals("LiteAd sample ad", ad.getDrawAdDataSource().getTitle());
        assertEquals(1280, ad.getDrawAdDataSource().getImageWidth());

        FrameLayout root = new FrameLayout(activity);
        TextView close = new TextView(activity);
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
    public void aNoFillReplyFailsTheLoadAndLeavesTheAdNotReady() throws Exception {
        server.route(AdRequestTask.PATH, request -> server.readData("/sdk/ad/get-nofill"));
        BannerAdapter ad = new BannerAdapter(activity, slot("lite-1"), model, entry());
        ad.listener = new BannerCallback() {
            @Override public void onLoaded(AbstractBannerAdapter adapter) { heard.add("loaded"); }
            @Override public void onFail(int code, String message) { heard.add("fail " + code); }
        };
        ad.loadAd();
        await(() -> !heard.isEmpty());
        assertEquals("fail " + ErrorCode.NO_FILL.getCode(), heard.get(0));
        assertFalse(ad.isReady());
    }

    @Test
    public void anEmptyPlacementIdFailsWithoutARequest() throws Exception {
        SplashAd2 ad = new SplashAd2(activity, slot(""), model, entry());
        ad.callback = new SplashAdListener() {
            @Override public void onSuccess(BaseSplashAdapter adapter) { heard.add("loaded"); }
            @Override public void onFail(int code, String message) { heard.add("fail " + code + " " + message); }
        };
        ad.load();
        await(() -> !heard.isEmpty());
        assertEquals("fail " + ErrorCode.NO_AD.getCode() + " ad id is empty", heard.get(0));
        assertTrue(server.received(AdRequestTask.PATH).isEmpty());
    }
}
