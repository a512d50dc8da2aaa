package com.elvazo.ltsdk.adapter.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.elvazo.ltadsdk.SyTestHost;
import com.elvazo.ltsdk.LTSdk;
import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.bidding.BiddingManager;
import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.stubs.server.StubAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every (format, network) job from the host's call: a slot whose one entry is that network, loaded through
 * AdapterLoadManager from the host's activity, comes back as the format's ad; the networks that a loader's hook
 * turns away at once fail.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryNetworkTest {

    private StubAdServer server;
    private Activity host;

    @Before
    public void setUp() {
        server = SyTestHost.INSTANCE.start("/sy/ad.json");
        ApiUrls.API_HOST = server.baseUrl().getBytes(StandardCharsets.UTF_8);
        LTSdk.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String load(AdType type, Channel channel) throws InterruptedException {
        String slotId = type + "-" + channel;
        String json = "{\"code\":0,\"data\":{\"id\":\"" + slotId + "\",\"express\":true,\"concatList\":[{\"channel\":\""
                + channel + "\",\"appId\":\"demo-app\",\"appKey\":\"demo-secret\",\"adId\":\"demo-slot\",\"bidPrice\":1}]}}";
        server.route("/sdk/config/" + slotId, request -> json.getBytes(StandardCharsets.UTF_8));
        String[] result = new String[1];
        LTAdSlot slot = new LTAdSlot.Builder().setSlotId(slotId).setAdType(type.getValue()).setWidth(600).setHeight(300).build();
        AdapterLoadManager.loadAd(host, slot, new BiddingLoadCallback(BiddingManager.getInstance(), new AdLoadCallback() {
            @Override public void success(@NonNull LTBaseAd ad) { result[0] = kind(ad); }
            @Override public void fail(int code, String msg) { result[0] = code + " " + msg; }
        }));
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result[0];
    }

    private static String kind(LTBaseAd ad) {
        return ad instanceof LTSplashAd ? "SPLASH" : ad instanceof LTDrawAd ? "DRAW" : ad instanceof LTBannerAd ? "BANNER"
                : ad instanceof LTInterstitialAd ? "INTERSTITIAL" : ad instanceof LTRewardVideoAd ? "REWARD_VIDEO" : "?";
    }

    /** Loads the format from each network; the networks named fail without an adapter, as their hooks say. */
    private void everyNetwork(AdType type, Channel... fails) throws InterruptedException {
        List<Channel> failsByDesign = Arrays.asList(fails);
        List<String> wrong = new ArrayList<>();
        for (Channel channel : Channel.values()) {
            String expected = failsByDesign.contains(channel) ? null : type.name();
            String got = load(type, channel);
            if (expected == null ? got.equals(type.name()) : !expected.equals(got)) {
                wrong.add(channel + ": " + got);
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void splash() throws Exception {
        everyNetwork(AdType.SPLASH, Channel.TuiAAd, Channel.Nova);
    }

    @Test
    public void draw() throws Exception {
        everyNetwork(AdType.DRAW, Channel.TuiAAd, Channel.Nova);
    }

    @Test
    public void banner() throws Exception {
        everyNetwork(AdType.BANNER, Channel.TuiAAd, Channel.Nova, Channel.FeiSuo, Channel.ShangTui);
    }

    @Test
    public void interstitial() throws Exception {
        everyNetwork(AdType.INTERSTITIAL, Channel.TuiAAd, Channel.Nova);
    }

    @Test
    public void rewardVideo() throws Exception {
        everyNetwork(AdType.REWARD_VIDEO, Channel.TuiAAd, Channel.Nova);
    }
}
