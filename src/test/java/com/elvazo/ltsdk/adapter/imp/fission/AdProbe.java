package com.elvazo.ltsdk.adapter.imp.fission;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The loader's relay and the host's event listener, for every format: records what the adapter reports. */
public final class AdProbe implements SplashAdListener, DrawLoadCallback, BannerCallback, InterstitialCallback,
        RewardVideoCallback, LTAdSplashEventListener, LTAdDrawEventListener, LTAdBannerEventListener,
        LTAdInterstitialEventListener, LTAdRewardVideoEventListener {

    public Object loaded;
    public String failure;
    public final List<String> events = new ArrayList<>();

    /** The model and entry a loader hands an adapter, for a channel whose entry is priced 0. */
    public static ConfigModel model(String channel) {
        return ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"s\",\"concatList\":[{\"channel\":\"" + channel
                + "\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"id\",\"bidPrice\":0}]}}");
    }

    public static ConcatListBean entry(ConfigModel model) {
        return model.getMediaSiteBean().getConcatList().get(0);
    }

    public static LTAdSlot slot(String placementId, String channel) {
        return new LTAdSlot.Builder().setSlotId("s").setWidth(320).setHeight(480).build().forPlacement(placementId, channel);
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A container on screen. */
    public static FrameLayout container() {
        Activity activity = activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        return container;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override public void onSuccess(BaseSplashAdapter adapter) { loaded = adapter; }
    @Override public void onLoad(DrawAdapterBase adapter) { loaded = adapter; }
    @Override public void onLoaded(AbstractBannerAdapter adapter) { loaded = adapter; }
    @Override public void onLoaded(InterstitialAd ad) { loaded = ad; }
    @Override public void onLoaded(BaseRewardVideoAdapter adapter) { loaded = adapter; }
    @Override public void onFail(int code, String message) { failure = code + " " + message; }

    @Override public void onAdRenderFail(int code, String message) { events.add("renderFail " + message); }
    @Override public void onAdShow() { events.add("show"); }
    @Override public void onAdClicked() { events.add("click"); }
    @Override public void onAdSkip() { events.add("skip"); }
    @Override public void onSkip() { events.add("skip"); }
    @Override public void onRewardVerify(boolean verified, Map<String, Object> extra) { events.add("reward"); }
    @Override public void onClosed() { events.add("close"); }
}
