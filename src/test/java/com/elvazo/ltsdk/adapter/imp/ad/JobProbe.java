package com.elvazo.ltsdk.adapter.imp.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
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
import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.core.lifecycle.imp.LifecycleHolder;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;
import com.elvazo.ltsdk.utils.AppContextHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host's side of a network adapter job, as the loaders start one: the entry's config, the placement's slot,
 * a relay probe for the load outcome and an event probe for what the host sees.
 */
public final class JobProbe {

    /** The loaders' relay: the adapter that loaded, or the failure. */
    public static final class Relay implements SplashAdListener, DrawLoadCallback, BannerCallback,
            InterstitialCallback, RewardVideoCallback {
        public Object loaded;
        public String failure;

        @Override public void onSuccess(BaseSplashAdapter adapter) { loaded = adapter; }
        @Override public void onLoad(DrawAdapterBase adapter) { loaded = adapter; }
        @Override public void onLoaded(AbstractBannerAdapter adapter) { loaded = adapter; }
        @Override public void onLoaded(InterstitialAd ad) { loaded = ad; }
        @Override public void onLoaded(BaseRewardVideoAdapter adapter) { loaded = adapter; }
        @Override public void onFail(int code, String message) { failure = code + " " + message; }
    }

    /** The host's event listener for every format. */
    public static final class Events implements LTAdSplashEventListener, LTAdDrawEventListener, LTAdBannerEventListener,
            LTAdInterstitialEventListener, LTAdRewardVideoEventListener {
        public final List<String> seen = new ArrayList<>();

        @Override public void onAdRenderFail(int code, String message) { seen.add("fail " + message); }
        @Override public void onAdShow() { seen.add("show"); }
        @Override public void onAdClicked() { seen.add("click"); }
        @Override public void onAdSkip() { seen.add("skip"); }
        @Override public void onSkip() { seen.add("skip"); }
        @Override public void onRewardVerify(boolean verified, Map<String, Object> extra) { seen.add("reward"); }
        @Override public void onClosed() { seen.add("close"); }
    }

    private JobProbe() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The network's one entry; express picks the template path of the draw adapters. */
    public static ConcatListBean entry(String channel, boolean express) {
        return model(channel, express).getMediaSiteBean().getConcatList().get(0);
    }

    public static ConfigModel model(String channel, boolean express) {
        return ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"s\",\"express\":" + express + ",\"concatList\":[{\"channel\":\""
                + channel + "\",\"appId\":\"app\",\"adId\":\"p\",\"bidPrice\":0}]}}");
    }

    public static LTAdSlot slot(String placement, String channel) {
        return new LTAdSlot.Builder().setSlotId("s").build().forPlacement(placement, channel);
    }

    /** A host activity in front, as the ActivityTracker sees it, with a container on screen. */
    public static FrameLayout container() {
        AppContextHolder.appContext = app();
        LifecycleHolder.listener = null;
        ActivityTracker.register(app());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout box = new FrameLayout(activity);
        activity.setContentView(box);
        return box;
    }

    /** Starts the network through BaseInitAdapter, as the first start of the process; returns the outcome. */
    public static String start(BaseInitAdapter adapter, Context context, String appId, String appKey) throws Exception {
        for (String name : new String[]{"WAITING", "DONE"}) {
            Field field = BaseInitAdapter.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        String[] outcome = {"none"};
        adapter.init(context, appId, appKey, new InitCallback() {
            @Override public void onSuccess() { outcome[0] = "success"; }
            @Override public void onFail() { outcome[0] = "fail"; }
        });
        idle();
        return outcome[0];
    }

    public static void init(BaseInitAdapter adapter, String appId, String appKey) throws Exception {
        assertEquals("success", start(adapter, app(), appId, appKey));
    }
}
