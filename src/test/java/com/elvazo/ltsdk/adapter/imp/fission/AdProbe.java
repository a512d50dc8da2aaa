package com.elvazo.ltsdk.adapter.imp.fission;

import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The host's event listener, for every format: records what the ad reports. */
public final class AdProbe implements LTAdSplashEventListener, LTAdDrawEventListener, LTAdBannerEventListener,
        LTAdInterstitialEventListener, LTAdRewardVideoEventListener {

    public final List<String> events = new ArrayList<>();

    @Override public void onAdRenderFail(int code, String message) { events.add("renderFail " + message); }
    @Override public void onAdShow() { events.add("show"); }
    @Override public void onAdClicked() { events.add("click"); }
    @Override public void onAdSkip() { events.add("skip"); }
    @Override public void onSkip() { events.add("skip"); }
    @Override public void onRewardVerify(boolean verified, Map<String, Object> extra) { events.add("reward"); }
    @Override public void onClosed() { events.add("close"); }
}
