package com.elvazo.ltsdk.adapter.imp.ad;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The host's part in the network job tests that LoaderHost does not hold: its event listener, and a first start. */
public final class JobProbe {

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
        shadowOf(Looper.getMainLooper()).idle();
        return outcome[0];
    }
}
