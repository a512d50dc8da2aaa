package com.elvazo.ltsdk.adapter.imp.mixed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.adapter.base.rewardvideo.RewardVideoCallback;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.art.activity.LtInterstitialActivity;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Each MeiShu job started as its loader starts it: the relay probe hears the load (the art own source bids
 * 100), the event probe the show.
 */
@RunWith(RobolectricTestRunner.class)
public class MeiShuAdaptersTest {

    /** What the probes heard: method names, and the arguments of each call. */
    private final List<String> heard = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;
    private final ConfigModel model = ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"slot-1\",\"concatList\":"
            + "[{\"channel\":\"AdMeiShu\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"p1\",\"bidPrice\":2.5}]}}");
    private final ConcatListBean bean = model.getMediaSiteBean().getConcatList().get(0);

    @Before
    public void setUp() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @SuppressWarnings("unchecked")
    private <T> T probe(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            heard.add(m.getName());
            args.add(a);
            return null;
        });
    }

    private static LTAdSlot slot(String placementId) {
        return new LTAdSlot.Builder().setSlotId("slot-1").build().forPlacement(placementId, "AdMeiShu");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the probes heard the event (the art SDK answers some work from its pool). */
    private void await(String event) throws InterruptedException {
        for (int i = 0; i < 200 && !heard.contains(event); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        SplashAdapter adapter = new SplashAdapter(activity, slot("sp-1"), model, bean);
        adapter.callback = probe(SplashAdListener.class);
        adapter.load();
        idle();
        assertEquals(List.of("onSuccess"), heard);
        assertSame(adapter, args.get(0)[0]);
        assertEquals(100, adapter.getEcpm(), 0);

        adapter.setLTAdEventListener(probe(LTAdSplashEventListener.class));
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(1));
    }

    @Test
    public void rewardVideoLoadsAtItsPriceShowsAndRewards() throws Exception {
        RewardVideoAdapter adapter = new RewardVideoAdapter(activity, slot("rv-1"), model, bean);
        adapter.listener = probe(RewardVideoCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoaded"), heard);
        assertSame(adapter, args.get(0)[0]);
        assertEquals(100, adapter.getEcpm(), 0);

        adapter.setLTAdEventListener(probe(LTAdRewardVideoEventListener.class));
        adapter.showAd(activity);
        await("onRewardVerify");
        assertEquals(List.of("onLoaded", "onAdShow", "onRewardVerify"), heard);
    }

    @Test
    public void interstitialLoadsAtItsPriceAndShowsItsScreen() throws Exception {
        InterstitialAdapter adapter = new InterstitialAdapter(activity, slot("it-1"), model, bean);
        adapter.interstitialListener = probe(InterstitialCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoaded"), heard);
        assertSame(adapter, args.get(0)[0]);
        assertEquals(100, adapter.getEcpm(), 0);

        adapter.setLTAdEventListener(probe(LTAdInterstitialEventListener.class));
        adapter.showAd(activity);
        Intent started = null;
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        Robolectric.buildActivity(LtInterstitialActivity.class, started).setup();
        idle();
        assertEquals("onAdShow", heard.get(1));
    }

    @Test
    public void bannerLoadsAtItsPriceAndShowsInTheContainer() {
        BannerAd2 adapter = new BannerAd2(activity, slot("bn-1"), model, bean);
        adapter.listener = probe(BannerCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoaded"), heard);
        assertSame(adapter, args.get(0)[0]);
        assertEquals(100, adapter.getEcpm(), 0);

        adapter.setLTAdEventListener(probe(LTAdBannerEventListener.class));
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(1));
    }

    @Test
    public void drawLoadsAtTheEntryPriceAndShowsTheHostLayout() {
        DrawAd2 adapter = new DrawAd2(activity, slot("fd-1"), model, bean);
        adapter.callback = probe(DrawLoadCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoad"), heard);
        assertSame(adapter, args.get(0)[0]);
        assertEquals(2.5, adapter.getEcpm(), 0);
        assertEquals("LT fd-1", adapter.getDrawAdDataSource().getTitle());

        FrameLayout root = new FrameLayout(activity);
        View close = new View(activity);
        root.addView(close);
        adapter.setExpressViewHolder(new DrawAdCustomHolder(root, close));
        adapter.setLTAdEventListener(probe(LTAdDrawEventListener.class));
        adapter.showAd(container);
        idle();
        assertSame(root, container.getChildAt(0));
        assertEquals("onAdShow", heard.get(1));

        close.performClick();
        idle();
        assertEquals("onClosed", heard.get(2));
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheNetworksError() {
        SplashAdapter adapter = new SplashAdapter(activity,
                new LTAdSlot.Builder().setSlotId("s").build().forPlacement("", "Gdt"), model, bean);
        adapter.callback = probe(SplashAdListener.class);
        adapter.load();
        idle();
        assertEquals(List.of("onFail"), heard);
        assertEquals(AdErrorCode.POS_ID_EMPTY, args.get(0)[0]);
    }
}
