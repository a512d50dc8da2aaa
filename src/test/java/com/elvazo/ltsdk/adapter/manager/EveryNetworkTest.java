package com.elvazo.ltsdk.adapter.manager;

import static org.junit.Assert.assertEquals;

import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every (format, network) pair from the host's call: a slot whose one entry is that network, loaded through
 * AdapterLoadManager from the host's activity, comes back as the format's ad; the networks that a loader's hook
 * turns away at once fail.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryNetworkTest {

    private LoaderHost host;

    @Before
    public void setUp() {
        host = new LoaderHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String kind(Object ad) {
        return ad instanceof LTSplashAd ? "SPLASH" : ad instanceof LTDrawAd ? "DRAW" : ad instanceof LTBannerAd ? "BANNER"
                : ad instanceof LTInterstitialAd ? "INTERSTITIAL" : ad instanceof LTRewardVideoAd ? "REWARD_VIDEO" : String.valueOf(ad);
    }

    /** Loads the format from each network; the networks named fail without an adapter, as their hooks say. */
    private void everyNetwork(AdType type, Channel... fails) {
        List<Channel> failsByDesign = Arrays.asList(fails);
        List<String> wrong = new ArrayList<>();
        for (Channel channel : Channel.values()) {
            String got = kind(host.load(type, channel, "demo-slot"));
            if (failsByDesign.contains(channel) == got.equals(type.name())) {
                wrong.add(channel + ": " + got);
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void splash() {
        everyNetwork(AdType.SPLASH, Channel.TuiAAd, Channel.Nova);
    }

    @Test
    public void draw() {
        everyNetwork(AdType.DRAW, Channel.TuiAAd, Channel.Nova);
    }

    @Test
    public void banner() {
        everyNetwork(AdType.BANNER, Channel.TuiAAd, Channel.Nova, Channel.FeiSuo, Channel.ShangTui);
    }

    @Test
    public void interstitial() {
        everyNetwork(AdType.INTERSTITIAL, Channel.TuiAAd, Channel.Nova);
    }

    @Test
    public void rewardVideo() {
        everyNetwork(AdType.REWARD_VIDEO, Channel.TuiAAd, Channel.Nova);
    }
}
