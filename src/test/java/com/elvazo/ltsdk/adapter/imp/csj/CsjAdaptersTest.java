package com.elvazo.ltsdk.adapter.imp.csj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.base.banner.BannerCallback;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.adapter.base.interstitial.InterstitialCallback;
import com.elvazo.ltsdk.adapter.base.rewardvideo.RewardVideoCallback;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Each Csj job started as its loader starts it: the relay probe hears the load, the event probe the show. */
@RunWith(RobolectricTestRunner.class)
public class CsjAdaptersTest {

    /** What the probes heard: method names, and the last argument of each call. */
    private final List<String> heard = new ArrayList<>();
    private final List<Object> args = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    @SuppressWarnings("unchecked")
    private <T> T probe(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            heard.add(m.getName());
            args.add(a == null ? null : a[a.length - 1]);
            return null;
        });
    }

    private static ConfigModel model(boolean express) {
        return ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"slot-1\",\"express\":" + express + ",\"concatList\":"
                + "[{\"channel\":\"Csj\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"p1\",\"bidPrice\":2.5}]}}");
    }

    private static ConcatListBean bean(ConfigModel model) {
        return model.getMediaSiteBean().getConcatList().get(0);
    }

    private static LTAdSlot slot(String placementId) {
        return new LTAdSlot.Builder().setSlotId("slot-1").build().forPlacement(placementId, "Csj");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int onScreen() {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();
    }

    @Test
    public void splashLoadsAtItsPriceAndShowsInTheContainer() {
        ConfigModel model = model(false);
        CsjSplashAdapter adapter = new CsjSplashAdapter(activity, slot("p1"), model, bean(model));
        adapter.callback = probe(SplashAdListener.class);
        adapter.load();
        idle();
        assertEquals(List.of("onSuccess"), heard);
        assertSame(adapter, args.get(0));
        assertEquals(2.5, adapter.getEcpm(), 0);

        adapter.setLTAdEventListener(probe(LTAdSplashEventListener.class));
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(1));
    }

    @Test
    public void expressDrawLoadsAndShowsItsView() {
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        ConfigModel model = model(true);
        CsjDrawAdapter adapter = new CsjDrawAdapter(activity, slot("p1"), model, bean(model));
        adapter.callback = probe(DrawLoadCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoad"), heard);
        assertSame(adapter, args.get(0));
        assertEquals(2.5, adapter.getEcpm(), 0);

        adapter.setLTAdEventListener(probe(LTAdDrawEventListener.class));
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(1));
    }

    @Test
    public void rewardVideoShowsOverTheActivityAndRewards() {
        ConfigModel model = model(false);
        CsjRewardVideoAdapter adapter = new CsjRewardVideoAdapter(activity, slot("p1"), model, bean(model));
        adapter.listener = probe(RewardVideoCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoaded"), heard);
        assertSame(adapter, args.get(0));
        assertEquals(2.5, adapter.getEcpm(), 0);

        int before = onScreen();
        adapter.setLTAdEventListener(probe(LTAdRewardVideoEventListener.class));
        adapter.showAd(activity);
        idle();
        assertEquals(before + 1, onScreen());
        assertEquals(List.of("onLoaded", "onAdShow", "onRewardVerify"), heard);
    }

    @Test
    public void interstitialShowsOverTheActivity() {
        ConfigModel model = model(false);
        CsjInterstitialAdapter adapter = new CsjInterstitialAdapter(activity, slot("p1"), model, bean(model));
        adapter.interstitialListener = probe(InterstitialCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoaded"), heard);
        assertSame(adapter, args.get(0));
        assertEquals(2.5, adapter.getEcpm(), 0);

        int before = onScreen();
        adapter.setLTAdEventListener(probe(LTAdInterstitialEventListener.class));
        adapter.showAd(activity);
        idle();
        assertEquals(before + 1, onScreen());
        assertEquals("onAdShow", heard.get(1));
    }

    @Test
    public void bannerShowsInTheContainer() {
        ConfigModel model = model(false);
        CsjBannerAdapter adapter = new CsjBannerAdapter(activity, slot("p1"), model, bean(model));
        adapter.listener = probe(BannerCallback.class);
        adapter.loadAd();
        idle();
        assertEquals(List.of("onLoaded"), heard);
        assertSame(adapter, args.get(0));
        assertEquals(2.5, adapter.getEcpm(), 0);

        adapter.setLTAdEventListener(probe(LTAdBannerEventListener.class));
        adapter.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals("onAdShow", heard.get(1));
    }

    @Test
    public void initStartsTheSdkThroughBaseInitAdapter() {
        new CsjInitAdapter().init(activity, "app", "secret", probe(InitCallback.class));
        idle();
        assertEquals(List.of("onSuccess"), heard);
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheSdkError() {
        ConfigModel model = model(false);
        CsjSplashAdapter adapter = new CsjSplashAdapter(activity, slot(""), model, bean(model));
        adapter.callback = probe(SplashAdListener.class);
        adapter.load();
        idle();
        assertEquals(List.of("onFail"), heard);
        assertEquals("codeId is empty", args.get(0));
    }
}
