package com.elvazo.ltsdk.adapter.imp.qy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.elvazo.ltsdk.adapter.imp.qingyun.QingYunBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The QingYun jobs: each adapter started as its loader starts it, then shown. */
@RunWith(RobolectricTestRunner.class)
public class QyAdaptersTest {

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
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    private static ConfigModel model(boolean express) {
        return ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"s\",\"express\":" + express + ",\"concatList\":[{\"channel\":"
                + "\"QingYun\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"qy-1\",\"bidPrice\":0}]}}");
    }

    private static ConcatListBean bean(ConfigModel model) {
        return model.getMediaSiteBean().getConcatList().get(0);
    }

    private static LTAdSlot slot(String placementId) {
        return new LTAdSlot.Builder().setSlotId("s").build().forPlacement(placementId, "QingYun");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The adapter came back to the relay with the network's price. */
    private void assertLoaded(LTBaseAd adapter) {
        idle();
        assertNull(relay.failure);
        assertSame(adapter, relay.loaded);
        assertEquals(100, adapter.getEcpm(), 0);
    }

    private void assertShown() {
        idle();
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void initStartsTheSdkThroughTheBase() {
        List<String> outcomes = new ArrayList<>();
        InitCallback callback = new InitCallback() {
            @Override public void onSuccess() { outcomes.add("ok"); }
            @Override public void onFail() { outcomes.add("fail"); }
        };
        new QyInitAdapter().init(activity, "app", "key", callback);
        new QyInitAdapter().init(activity, "app", "key", callback);
        assertEquals(List.of("ok", "ok"), outcomes);
    }

    @Test
    public void splashLoadsAndShows() {
        ConfigModel model = model(false);
        QySplashAdapter adapter = new QySplashAdapter(activity, slot("qy-1"), model, bean(model));
        adapter.callback = relay;
        adapter.load();
        assertLoaded(adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        assertShown();
    }

    @Test
    public void rewardVideoLoadsShowsAndRewardsOnClose() {
        ConfigModel model = model(false);
        QyRewardVideoAdapter adapter = new QyRewardVideoAdapter(activity, slot("qy-1"), model, bean(model));
        adapter.listener = relay;
        adapter.loadAd();
        assertLoaded(adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(activity);
        assertShown();
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }

    @Test
    public void interstitialLoadsReadyAndShows() {
        ConfigModel model = model(false);
        QyInterstitialAdapter adapter = new QyInterstitialAdapter(activity, slot("qy-1"), model, bean(model));
        adapter.interstitialListener = relay;
        adapter.loadAd();
        assertLoaded(adapter);
        assertTrue(adapter.isReady());

        adapter.setLTAdEventListener(events);
        adapter.showAd(activity);
        assertShown();
    }

    @Test
    public void bannerLoadsAndShows() {
        ConfigModel model = model(false);
        QingYunBannerAdapter adapter = new QingYunBannerAdapter(activity, slot("qy-1"), model, bean(model));
        adapter.listener = relay;
        adapter.loadAd();
        assertLoaded(adapter);

        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        assertShown();
    }

    @Test
    public void expressDrawLoadsAndRendersItself() {
        ConfigModel model = model(true);
        QyDrawNativeAdAdapter adapter = new QyDrawNativeAdAdapter(activity, slot("qy-1"), model, bean(model));
        adapter.callback = relay;
        adapter.loadAd();
        assertLoaded(adapter);
        assertTrue(adapter.isExpress());

        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        assertShown();
    }

    @Test
    public void selfRenderDrawShowsInTheHostLayoutAndClosesFromItsCloseView() {
        ConfigModel model = model(false);
        QyDrawNativeAdAdapter adapter = new QyDrawNativeAdAdapter(activity, slot("qy-1"), model, bean(model));
        adapter.callback = relay;
        adapter.loadAd();
        assertLoaded(adapter);
        assertFalse(adapter.isExpress());
        assertEquals("QingYun native qy-1", adapter.getDrawAdDataSource().getTitle());

        View close = new View(activity);
        adapter.setExpressViewHolder(new DrawAdCustomHolder(new FrameLayout(activity), close));
        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        assertShown();
        close.performClick();
        idle();
        assertEquals(List.of("show", "close"), events.seen);
        assertTrue(adapter.isDestroy());
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheSdkError() {
        ConfigModel model = model(false);
        QySplashAdapter adapter = new QySplashAdapter(activity, slot(""), model, bean(model));
        adapter.callback = relay;
        adapter.load();
        idle();
        assertNull(relay.loaded);
        assertEquals(LTAdQYError.EMPTY_AD_ID + " ad id is empty", relay.failure);
    }
}
