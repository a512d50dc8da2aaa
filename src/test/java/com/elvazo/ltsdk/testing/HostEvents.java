/*
 * Implements each format's event listener in one class and appends a short label for every
 * callback to seen, so a test can compare what the host heard, in order. CopyOnWriteArrayList lets
 * callbacks on other threads append while the test reads the list.
 */
package com.elvazo.ltsdk.testing;

import com.elvazo.ltsdk.core.load.banner.LTAdBannerEventListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawEventListener;
import com.elvazo.ltsdk.core.load.interstitial.LTAdInterstitialEventListener;
import com.elvazo.ltsdk.core.load.rewardvideo.LTAdRewardVideoEventListener;
import com.elvazo.ltsdk.core.load.splash.LTAdSplashEventListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The host's event listener for every format: what it heard, in order. */
public final class HostEvents implements LTAdSplashEventListener, LTAdDrawEventListener, LTAdBannerEventListener,
        LTAdInterstitialEventListener, LTAdRewardVideoEventListener {

    public final List<String> seen = new CopyOnWriteArrayList<>();

    /**
     * Only the message is kept; the code is dropped.
     */
    @Override public void onAdRenderFail(int code, String message) { seen.add("fail " + message); }
    @Override public void onAdShow() { seen.add("show"); }
    @Override public void onAdClicked() { seen.add("click"); }
    @Override public void onAdSkip() { seen.add("skip"); }
    /**
     * Logs the same label as onAdSkip, so the list cannot tell the two callbacks apart.
     */
    @Override public void onSkip() { seen.add("skip"); }
    /**
     * Neither the verified flag nor the extras are recorded.
     */
    @Override public void onRewardVerify(boolean verified, Map<String, Object> extra) { seen.add("reward"); }
    @Override public void onClosed() { seen.add("close"); }
}
