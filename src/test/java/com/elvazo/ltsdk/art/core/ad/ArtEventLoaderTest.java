/*
 * Runs art's splash, reward video, interstitial, banner and feed event loaders in a Robolectric
 * activity, then shows each loaded ad and clicks its views to check the exact order of callbacks.
 * One Probe receives the load-time events. A second one, shown, is set as the interaction listener
 * before showing, so load events and display events are asserted separately. Main-looper work runs
 * only when idle is called, and results from a pool thread are waited for by sleeping and idling
 * in a bounded loop. The last test registers a custom source whose init and adapter classes are
 * named by class name.
 */
package com.elvazo.ltsdk.art.core.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.art.R;
import com.elvazo.ltsdk.art.activity.LtInterstitialActivity;
import com.elvazo.ltsdk.art.core.ad.banner.BannerAdEventLoader;
import com.elvazo.ltsdk.art.core.ad.banner.BannerAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.banner.IBannerAd;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAd;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAdEventLoader;
import com.elvazo.ltsdk.art.core.ad.interstitial.InterstitialAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerAdData;
import com.elvazo.ltsdk.art.core.ad.recycler.RecyclerMixAdEventLoader;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardAdMediaListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardInteractionListener;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoEventLoader;
import com.elvazo.ltsdk.art.core.ad.splash.ISplashAd;
import com.elvazo.ltsdk.art.core.ad.splash.SplashAdEventLoader;
import com.elvazo.ltsdk.art.core.ad.splash.SplashAdLoadListener;
import com.elvazo.ltsdk.art.core.ad.splash.SplashInteractionListener;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.exception.AdErrorCode;
import com.elvazo.ltsdk.art.core.loader.AdSources;
import com.elvazo.ltsdk.art.core.utils.AdError;
import com.elvazo.ltsdk.art.platform.custom.CustomInfo;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;
import com.elvazo.ltsdk.art.platform.custom.splash.MsCustomSplashAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** art's own ("LT") ads through its event loaders, the way the mixed adapters start them. */
@RunWith(RobolectricTestRunner.class)
public class ArtEventLoaderTest {

    /** The host's listener: records every event by name and keeps the last ad. */
    static final class Probe implements SplashAdLoadListener, RewardAdLoadListener, InterstitialAdLoadListener,
            BannerAdLoadListener, RecyclerMixAdEventLoader.Listener, SplashInteractionListener,
            RewardInteractionListener, RewardAdMediaListener, RecyclerAdData.BindListener {
        /**
         * Event names in arrival order. Tests compare the whole list, so an extra or reordered
         * callback fails the assertion.
         */
        final List<String> events = new ArrayList<>();
        /**
         * The last value passed to any onLoadSuccess overload; for the feed loader this is the
         * List of RecyclerAdData.
         */
        Object ad;
        AdError error;

        @Override public void onLoadFail(AdError adError) { error = adError; events.add("loadFail"); }
        @Override public void onLoadSuccess(Object ad) {
            this.ad = ad;
            events.add("load");
            // A reward ad gets this probe as its media listener as soon as it loads, which is how
            // the "video" event used by awaitEvent reaches the list.
            if (ad instanceof RewardVideoAd) {
                ((RewardVideoAd) ad).setMediaListener(this);
            }
        }
        @Override public void onRenderSuccess(Object ad) { events.add("render"); }
        @Override public void onAdFail(Object ad, AdError adError, int failWay) { error = adError; events.add("fail"); }
        /**
         * The typed interstitial, banner and feed overloads all forward to the Object versions, so
         * every format records the same event names.
         */
        @Override public void onAdFail(InterstitialAd ad, AdError adError, int failWay) { onAdFail((Object) ad, adError, failWay); }
        @Override public void onLoadSuccess(InterstitialAd ad) { onLoadSuccess((Object) ad); }
        @Override public void onRenderSuccess(InterstitialAd ad) { onRenderSuccess((Object) ad); }
        @Override public void onAdFail(IBannerAd ad, AdError adError, int failWay) { onAdFail((Object) ad, adError, failWay); }
        @Override public void onLoadSuccess(IBannerAd ad) { onLoadSuccess((Object) ad); }
        @Override public void onRenderSuccess(IBannerAd ad) { onRenderSuccess((Object) ad); }
        @Override public void onLoadSuccess(List<RecyclerAdData> ads) { onLoadSuccess((Object) ads); }
        @Override public void onAdClicked() { events.add("click"); }
        @Override public void onAdClosed() { events.add("close"); }
        @Override public void onAdExposure() { events.add("show"); }
        @Override public void onSkip() { events.add("skip"); }
        /**
         * Only the first tick is recorded, so a countdown that fires many times appears once in
         * the expected list.
         */
        @Override public void onTick(long remainTime) { if (!events.contains("tick")) events.add("tick"); }
        @Override public void onTimeOver() { events.add("timeOver"); }
        @Override public void onReward(Map<String, Object> rewardInfo) { events.add("reward"); }
        @Override public void onVideoLoaded() { events.add("video"); }
        /**
         * The remaining video callbacks record nothing and so never appear in any asserted list.
         */
        @Override public void onVideoStart() { }
        @Override public void onVideoPause() { }
        @Override public void onVideoResume() { }
        @Override public void onSkippedVideo() { }
        @Override public void onVideoCompleted() { }
        @Override public void onVideoError() { }
    }

    private Activity activity;
    private FrameLayout container;
    private final Probe probe = new Probe();
    /**
     * Attached with setInteractionListener after loading, so it collects only the display events,
     * while probe collects the loading ones.
     */
    private final Probe shown = new Probe();

    @Before
    public void setUp() {
        // setup drives the activity to resumed; the container becomes its content view so shown
        // ads have an attached parent.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static LtAdSlot slot(String pid, boolean autoRender) {
        // Requests one 720 by 1280 ad with the skip button visible; autoRender false is used by
        // the banner test to put rendering off until show.
        return new LtAdSlot.Builder().setPid(pid).setFetchCount(1).setWidth(720).setHeight(1280)
                .setIsHideSkipBtn(false).setAutoRender(autoRender).build();
    }

    private static void idle() {
        // Runs every task queued on the paused main looper; callbacks posted there are not
        // delivered until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashLoadsShowsCountsDownClicksAndSkips() {
        new SplashAdEventLoader(activity, slot("sp-1", true), probe, 5000).loadAd();
        idle();
        // With autoRender on, loading both loads and renders before any show.
        assertEquals(List.of("load", "render"), probe.events);
        ISplashAd ad = (ISplashAd) probe.ad;
        // The loaded data carries a price of 100 for this pid.
        assertEquals(100, ad.getData().getPrice());
        ad.setInteractionListener(shown);

        ad.showAd(container);
        idle();
        assertEquals(1, container.getChildCount());
        // Clicking the ad's view and then its skip view must add click, skip and close after show
        // and the first tick; closing also removes the ad view from the container.
        container.getChildAt(0).performClick();
        container.findViewById(R.id.lt_skipView).performClick();
        idle();
        assertEquals(List.of("show", "tick", "click", "skip", "close"), shown.events);
        assertEquals(0, container.getChildCount());
    }

    /** Idles the main looper until the probe has the event (work on the pool thread answers there). */
    private static void awaitEvent(Probe probe, String event) throws InterruptedException {
        // Tries at most 200 rounds of 10 ms, about two seconds, and returns quietly on timeout,
        // leaving the next assertion to report the missing event.
        for (int i = 0; i < 200 && !probe.events.contains(event); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void rewardVideoCachesShowsRewardsAndCloses() throws Exception {
        new RewardVideoEventLoader(activity, slot("rv-1", true), probe).loadAd();
        idle();
        // The video event arrives through the media listener set at load time, so it is polled for
        // rather than expected after one idle.
        awaitEvent(probe, "video");
        assertEquals(List.of("load", "render", "video"), probe.events);
        RewardVideoAd ad = (RewardVideoAd) probe.ad;
        ad.setInteractionListener(shown);

        ad.showAd(activity);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The ad layer is the last child added to the activity's content view. Its first child is
        // clicked and its second closes it, and the expected list has reward before click.
        ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        layer.getChildAt(0).performClick();
        layer.getChildAt(1).performClick();
        assertEquals(List.of("show", "reward", "click", "close"), shown.events);
    }

    @Test
    public void interstitialOpensItsActivityWithTheFeedCreative() throws Exception {
        new InterstitialAdEventLoader(activity, slot("it-1", true), probe).loadAd();
        idle();
        assertEquals(List.of("load", "render"), probe.events);
        InterstitialAd ad = (InterstitialAd) probe.ad;
        ad.setInteractionListener(shown);

        ad.showAd(activity);
        Intent started = null;
        // The started activity is polled for, sleeping 10 ms and idling up to 200 times, because
        // it is not recorded right after showAd returns.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(10);
            idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(LtInterstitialActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is used to build the real interstitial activity, so its views can be
        // clicked and the ad's listener events observed.
        LtInterstitialActivity screen = Robolectric.buildActivity(LtInterstitialActivity.class, started).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(0).performClick();
        // In the screen's root layout, child 0 takes the click and child 1 closes, which must also
        // finish the activity.
        root.getChildAt(1).performClick();
        assertEquals(List.of("show", "click", "close"), shown.events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialWhoseCreativeDoesNotLoadFailsToRender() throws Exception {
        SdkAdInfo source = new SdkAdInfo();
        source.setSdk("LT");
        // A file URL that points to no file makes the creative fail to load, so the render-failure
        // path is taken.
        source.setImgUrl("file:///no/such/creative.png");
        // The source registered under this pid is the one the loader then uses for that slot.
        AdSources.register("it-missing", source);
        new InterstitialAdEventLoader(activity, slot("it-missing", true), probe).loadAd();
        idle();
        ((InterstitialAd) probe.ad).showAd(activity);
        awaitEvent(probe, "fail");
        // Load and render succeed before show; the failure arrives only at show, as RENDER_ERROR,
        // and no activity is started.
        assertEquals(List.of("load", "render", "fail"), probe.events);
        assertEquals(AdErrorCode.RENDER_ERROR, probe.error.getCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerWithoutAutoRenderRendersAtShow() {
        new BannerAdEventLoader(activity, slot("bn-1", false), probe).loadAd();
        idle();
        // With autoRender false, loading reports only load, and render is reported when showAd is
        // called.
        assertEquals(List.of("load"), probe.events);
        IBannerAd ad = (IBannerAd) probe.ad;
        ad.setInteractionListener(shown);

        ad.showAd(container);
        assertEquals(List.of("load", "render"), probe.events);
        // The banner is the container's first child. Clicking it reports click, and its second
        // child closes it, which removes it from the container.
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        banner.performClick();
        banner.getChildAt(1).performClick();
        assertEquals(List.of("show", "click", "close"), shown.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedAdBindsToTheHostsViews() {
        new RecyclerMixAdEventLoader(activity, slot("fd-1", true), probe).loadAd();
        idle();
        List<RecyclerAdData> ads = (List<RecyclerAdData>) probe.ad;
        assertEquals(1, ads.size());
        RecyclerAdData ad = ads.get(0);
        // The feed item is not native express, so the host's own views are bound; its title is
        // built from the pid.
        assertFalse(ad.isNativeExpress());
        assertEquals("LT fd-1", ad.getTitle());

        View clickView = new View(activity);
        container.addView(clickView);
        // Binding registers clickView as the clickable view. Exposure is delivered after idling,
        // so the expected order is show, then click.
        ad.bindAdToView(activity, container, Collections.singletonList(clickView), shown);
        idle();
        clickView.performClick();
        assertEquals(List.of("show", "click"), shown.events);
    }

    /** The host's own ADN: its init class and its splash adapter, named by a registered source. */
    public static final class HostInit extends CustomInitLoader {
        @Override public String getPlatform() { return "host"; }
        /**
         * getInitStatus false reports the platform as not yet initialised, and init reports
         * success at once through the inherited init callback.
         */
        @Override public boolean getInitStatus() { return false; }
        @Override public void init(String appId, String appKey, Map<String, Object> localParams) { getInitCallback().succ(); }
    }

    public static final class HostSplashAdapter extends MsCustomSplashAdapter {
        /**
         * Static so the test can read the app id captured inside an adapter instance it never
         * holds.
         */
        static String appId;

        @Override
        public void loadCustomAd(Context context, LtAdSlot adSlot, CustomInfo customInfo) {
            appId = customInfo.getApp_id();
            // Reports a successful load right after recording the id, so the probe sees load with
            // no render.
            callLoadedSuccess();
        }

        @Override
        public void showAd(ViewGroup viewGroup) { }
    }

    @Test
    public void hostAdapterLoadsWithItsSourcesAppIdOnceItsAdnInits() {
        SdkAdInfo source = new SdkAdInfo();
        source.setSdk("host");
        source.setInitCls(HostInit.class.getName());
        source.setAdapterCls(HostSplashAdapter.class.getName());
        // The source names the platform, the init class, the adapter class and the app id; classes
        // are given by full name.
        source.setApp_id("app-1");
        AdSources.register("host-pid", source);

        new SplashAdEventLoader(activity, slot("host-pid", true), probe, 5000).loadAd();
        idle();
        // The custom splash yields only a load event, and the adapter received the app id from the
        // registered source.
        assertEquals(List.of("load"), probe.events);
        assertEquals("app-1", HostSplashAdapter.appId);
    }
}
