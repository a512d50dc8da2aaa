package com.elvazo.ltsdk.adapter.imp.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltadsdk.SyTestHost;
import com.elvazo.ltadsdk.adcore.SdkHolder;
import com.elvazo.ltadsdk.adx.ad.interstitial.AdxInterstitialActivity;
import com.elvazo.ltadsdk.adx.ad.reward.AdxRewardVideoActivity;
import com.elvazo.ltadsdk.api.ad.AdError;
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
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AppContextHolder;
import com.elvazo.stubs.server.StubAdServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The FangGe jobs: each ads2 adapter started as its loader starts it, loading through SYAdSdk from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FangGeAdaptersTest {

    /** The loader's side: what came back. */
    static final class Relay implements SplashAdListener, DrawLoadCallback, BannerCallback, InterstitialCallback, RewardVideoCallback {
        Object loaded;
        String failure;

        @Override public void onSuccess(BaseSplashAdapter a) { loaded = a; }
        @Override public void onLoad(DrawAdapterBase a) { loaded = a; }
        @Override public void onLoaded(AbstractBannerAdapter a) { loaded = a; }
        @Override public void onLoaded(InterstitialAd a) { loaded = a; }
        @Override public void onLoaded(BaseRewardVideoAdapter a) { loaded = a; }
        @Override public void onFail(int code, String message) { failure = code + " " + message; }
    }

    /** The host's side: the display events. */
    static final class Events implements LTAdSplashEventListener, LTAdDrawEventListener, LTAdBannerEventListener,
            LTAdInterstitialEventListener, LTAdRewardVideoEventListener {
        final List<String> seen = new ArrayList<>();

        @Override public void onAdRenderFail(int code, String message) { seen.add("fail " + message); }
        @Override public void onAdShow() { seen.add("show"); }
        @Override public void onAdClicked() { seen.add("click"); }
        @Override public void onAdSkip() { seen.add("skip"); }
        @Override public void onSkip() { seen.add("skip"); }
        @Override public void onRewardVerify(boolean verified, Map<String, Object> extra) { seen.add("reward"); }
        @Override public void onClosed() { seen.add("close"); }
    }

    private final Relay relay = new Relay();
    private final Events events = new Events();
    private StubAdServer server;
    private Activity activity;
    private ViewGroup content;

    private void start(String replyFile) {
        server = SyTestHost.INSTANCE.start(replyFile);
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        content = activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ConfigModel model(boolean express) {
        return ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"s\",\"express\":" + express + ",\"concatList\":[{\"channel\":"
                + "\"FangGe\",\"appId\":\"demo-app\",\"appKey\":\"demo-secret\",\"adId\":\"demo-slot\",\"bidPrice\":0}]}}");
    }

    private static ConcatListBean bean(ConfigModel model) {
        return model.getMediaSiteBean().getConcatList().get(0);
    }

    private static LTAdSlot slot() {
        return new LTAdSlot.Builder().setSlotId("s").build().forPlacement("demo-slot", "FangGe");
    }

    /** The adapter came back to the relay with the exchange's price. */
    private void assertLoaded(LTBaseAd adapter) {
        SyTestHost.INSTANCE.await("load", () -> relay.loaded != null || relay.failure != null);
        assertNull(relay.failure);
        assertSame(adapter, relay.loaded);
        assertEquals(1200, adapter.getEcpm(), 0);
    }

    private void awaitShow() {
        SyTestHost.INSTANCE.await("show", () -> events.seen.contains("show"));
        assertEquals(List.of("show"), events.seen);
    }

    /** The exchange's own screen that show() started in the host activity. */
    private void openStarted(Class<? extends Activity> screen) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(screen, started).setup();
    }

    @Test
    public void initStartsTheExchangeThroughTheBase() {
        start("/sy/ad.json");
        List<String> outcomes = new ArrayList<>();
        InitCallback callback = new InitCallback() {
            @Override public void onSuccess() { outcomes.add("ok"); }
            @Override public void onFail() { outcomes.add("fail"); }
        };
        new SyInitAdapter().init(activity, "demo-app", "demo-secret", callback);
        new SyInitAdapter().init(activity, "demo-app", "demo-secret", callback);
        SyTestHost.INSTANCE.await("start", () -> !outcomes.isEmpty());
        assertEquals(List.of("ok", "ok"), outcomes);
        assertEquals(1, server.received("/sy/config").size());
        SdkHolder.INSTANCE.setAdConfig(null);
    }

    @Test
    public void splashLoadsAndShowsInTheContainer() {
        start("/sy/ad.json");
        ConfigModel model = model(false);
        BiddingSplashAdapter adapter = new BiddingSplashAdapter(activity, slot(), model, bean(model));
        adapter.callback = relay;
        adapter.load();
        assertLoaded(adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        awaitShow();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void rewardVideoLoadsAndShowsInTheExchangeScreen() {
        start("/sy/ad.json");
        ConfigModel model = model(false);
        BiddingRewardVideoAdapter adapter = new BiddingRewardVideoAdapter(activity, slot(), model, bean(model));
        adapter.listener = relay;
        adapter.loadAd();
        assertLoaded(adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(activity);
        SyTestHost.INSTANCE.await("show call", () -> shadowOf(activity).peekNextStartedActivity() != null);
        openStarted(AdxRewardVideoActivity.class);
        awaitShow();
    }

    @Test
    public void interstitialLoadsAndShowsInTheExchangeScreen() {
        start("/sy/ad.json");
        ConfigModel model = model(false);
        SyInterstitialAdapter adapter = new SyInterstitialAdapter(activity, slot(), model, bean(model));
        adapter.interstitialListener = relay;
        adapter.loadAd();
        assertLoaded(adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(activity);
        SyTestHost.INSTANCE.await("show call", () -> shadowOf(activity).peekNextStartedActivity() != null);
        openStarted(AdxInterstitialActivity.class);
        awaitShow();
    }

    @Test
    public void bannerLoadsAndShowsInTheContainer() {
        start("/sy/ad.json");
        ConfigModel model = model(false);
        SyBannerAdapter adapter = new SyBannerAdapter(activity, slot(), model, bean(model));
        adapter.listener = relay;
        adapter.loadAd();
        assertLoaded(adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        awaitShow();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void expressDrawLoadsAndRendersIntoTheContainer() {
        start("/sy/ad.json");
        ConfigModel model = model(true);
        BiddingDrawAdapter adapter = new BiddingDrawAdapter(activity, slot(), model, bean(model));
        adapter.callback = relay;
        adapter.loadAd();
        assertLoaded(adapter);
        assertTrue(adapter.isExpress());

        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        awaitShow();
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void nativeDrawShowsInTheHostLayoutAndClosesFromItsCloseView() {
        start("/sy/ad.json");
        ConfigModel model = model(false);
        BiddingDrawAdapter adapter = new BiddingDrawAdapter(activity, slot(), model, bean(model));
        adapter.callback = relay;
        adapter.loadAd();
        assertLoaded(adapter);
        assertFalse(adapter.isExpress());
        assertEquals("SY demo ad", adapter.getDrawAdDataSource().getTitle());

        View close = new View(activity);
        adapter.setExpressViewHolder(new DrawAdCustomHolder(new FrameLayout(activity), close));
        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        awaitShow();
        close.performClick();
        SyTestHost.INSTANCE.await("close", () -> events.seen.size() == 2);
        assertEquals(List.of("show", "close"), events.seen);
        assertTrue(adapter.isDestroy());
    }

    @Test
    public void aReplyWithoutAdsIsTheExchangesNoAdError() {
        start("/sy/ad_nofill.json");
        ConfigModel model = model(false);
        BiddingSplashAdapter adapter = new BiddingSplashAdapter(activity, slot(), model, bean(model));
        adapter.callback = relay;
        adapter.load();
        SyTestHost.INSTANCE.await("load", () -> relay.failure != null);
        assertNull(relay.loaded);
        assertEquals(AdError.ERROR_REQUEST_AD_EMPTY.getFirst() + " " + AdError.ERROR_REQUEST_AD_EMPTY.getSecond(),
                relay.failure);
    }
}
