/*
 * Loads each Channel.QingYun format through LoaderHost for placement qy-1 with an entry bid of
 * 1.0, and expects eCPM 100. Each ad is then shown, and the test checks that exactly one view is
 * in the activity's content root and that only show was heard. The content root is the container
 * for splash, banner and draw, and also where formats shown on the activity end up, so assertShown
 * serves both. The two draw tests differ by the express flag. The express one renders itself; the
 * self-render one uses a host holder and is destroyed after its close view is clicked.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.adapter.imp.qingyun.QingYunBannerAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The QingYun jobs: each format loaded from the host's call, then shown. */
@RunWith(RobolectricTestRunner.class)
public class QyAdaptersTest {

    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private ViewGroup content;

    @Before
    public void setUp() {
        host = new LoaderHost();
        // The activity's own content root, so ads shown on the activity and ads shown into a
        // container are counted in the same place.
        content = host.activity.findViewById(android.R.id.content);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The load came back as the network's adapter with the network's price. */
    private LTBaseAd load(AdType type, Class<?> adapter, boolean express) {
        // A bid of 1.0 goes in and 100 is expected out, so the network's price is the one
        // reported.
        Object ad = host.loaded(type, Channel.QingYun, "qy-1", 1.0, express, adapter);
        assertEquals(100, ((LTBaseAd) ad).getEcpm(), 0);
        return (LTBaseAd) ad;
    }

    private void assertShown() {
        // Idles before counting so that queued show work has run.
        idle();
        assertEquals(1, content.getChildCount());
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void splashLoadsAndShows() {
        LTSplashAd ad = (LTSplashAd) load(AdType.SPLASH, QySplashAdapter.class, true);
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        assertShown();
    }

    @Test
    public void rewardVideoLoadsShowsAndRewardsOnClose() {
        LTRewardVideoAd ad = (LTRewardVideoAd) load(AdType.REWARD_VIDEO, QyRewardVideoAdapter.class, true);
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        assertShown();
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        // The click above is on the second child of the shown view; after one idle, the list must
        // be show, reward, then close.
        idle();
        assertEquals(List.of("show", "reward", "close"), events.seen);
    }

    @Test
    public void interstitialLoadsReadyAndShows() {
        LTInterstitialAd ad = (LTInterstitialAd) load(AdType.INTERSTITIAL, QyInterstitialAdapter.class, true);
        // Readiness is checked right after load, before any listener is set or anything is shown.
        assertTrue(ad.isReady());
        ad.setLTAdEventListener(events);
        ad.showAd(host.activity);
        assertShown();
    }

    @Test
    public void bannerLoadsAndShows() {
        LTBannerAd ad = (LTBannerAd) load(AdType.BANNER, QingYunBannerAdapter.class, true);
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        assertShown();
    }

    @Test
    public void expressDrawLoadsAndRendersItself() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, QyDrawNativeAdAdapter.class, true);
        // Loaded with express true, so isExpress must be true.
        assertTrue(ad.isExpress());
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        assertShown();
    }

    @Test
    public void selfRenderDrawShowsInTheHostLayoutAndClosesFromItsCloseView() {
        LTDrawAd ad = (LTDrawAd) load(AdType.DRAW, QyDrawNativeAdAdapter.class, false);
        assertFalse(ad.isExpress());
        // The self-render title is built from the placement id qy-1.
        assertEquals("QingYun native qy-1", ad.getDrawAdDataSource().getTitle());

        View close = new View(host.activity);
        // The holder's root is a fresh layout; only its close view is kept, so it can be clicked
        // later.
        ad.setExpressViewHolder(new DrawAdCustomHolder(new FrameLayout(host.activity), close));
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        assertShown();
        close.performClick();
        idle();
        assertEquals(List.of("show", "close"), events.seen);
        // After close, the adapter must report itself destroyed.
        assertTrue(ad.isDestroy());
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheSdkError() {
        // The expected code comes from LTAdQYError.
        assertEquals(LTAdQYError.EMPTY_AD_ID + " ad id is empty", host.load(AdType.SPLASH, Channel.QingYun, ""));
    }
}
