/*
 * Loads the BeiYe banner, interstitial and reward video through LoaderHost, using the shared
 * loaded, idle and findText helpers from BeiYeSplash3Test, then shows each with a HostEvents probe
 * and checks the recorded events. The interstitial and reward video start their own activities.
 * startedScreen pulls the next started Intent from the Robolectric application shadow, checks its
 * target class and builds that activity so the test can reach its views. idle is called after each
 * show before anything is asserted.
 */
package com.elvazo.ltsdk.adapter.imp.beiye;

import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.findText;
import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.idle;
import static com.elvazo.ltsdk.adapter.imp.splash3.BeiYeSplash3Test.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.core.by.activity.InterstitialPortraitActivity;
import com.elvazo.ltsdk.core.by.activity.PortraitRewardActivity;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The BeiYe banner, interstitial and reward video jobs from the host's call, then shown. */
@RunWith(RobolectricTestRunner.class)
public class BeiYeAdaptersTest {

    private final HostEvents events = new HostEvents();
    private LoaderHost host;

    @Before
    public void setUp() {
        host = new LoaderHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Takes the next Intent the application started and asserts it targets the expected activity
     * class. It then creates that activity from the same Intent through setup, which drives it to
     * the resumed state. The test fails if the Intent targets any other class.
     */
    private Activity startedScreen(Class<? extends Activity> expected) {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    @Test
    public void bannerLoadsAndShows() {
        FrameLayout content = new FrameLayout(host.activity);
        // The content is installed with 1080 by 300 layout params before the banner is shown in
        // it.
        host.activity.setContentView(content, new ViewGroup.LayoutParams(1080, 300));
        LTBannerAd ad = (LTBannerAd) loaded(host, AdType.BANNER, false, BeiYeBannerAdapter.class);

        ad.setLTAdEventListener(events);
        ad.showAd(content);
        idle();
        // The banner's own view object, held in the adapter's bannerAd field, must be the very
        // instance placed as the content's first child.
        assertSame(((BeiYeBannerAdapter) ad).bannerAd, content.getChildAt(0));
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void interstitialLoadsAndShowsItsScreen() {
        LTInterstitialAd ad = (LTInterstitialAd) loaded(host, AdType.INTERSTITIAL, false, BeiYeInterstitialAdapter.class);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        idle();
        // Showing the interstitial must start InterstitialPortraitActivity; only the show is
        // reported.
        startedScreen(InterstitialPortraitActivity.class);
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        LTRewardVideoAd ad = (LTRewardVideoAd) loaded(host, AdType.REWARD_VIDEO, false, BeiYeRewardVideoAdapter.class);

        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        idle();
        Activity screen = startedScreen(PortraitRewardActivity.class);
        // Advances the main looper clock by ten seconds so tasks the reward screen posted with
        // delays run before the close text is searched for.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        // The close control is found by its visible text anywhere in the screen's decor view;
        // clicking it must give show, reward and close, in that order.
        findText(screen.getWindow().getDecorView(), "×").performClick();
        idle();
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }
}
