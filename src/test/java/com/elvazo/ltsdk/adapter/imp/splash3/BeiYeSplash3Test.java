/*
 * Tests BeiYe splash and draw adapters in two ways. Splash and express draw are loaded through
 * LoaderHost for placement by-1 with an entry bid of 0, so the network's price of 100 wins. The
 * feed draw adapter is built directly from a ConfigModel parsed from JSON, with a Relay as its
 * loader callback. setUp replaces the activity's content with a FrameLayout sized 1080x1920. One
 * feed draw test closes through a holder's close view; the other binds a host view that reports
 * show only once the view is attached.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.adapter.base.draw.DrawLoadCallback;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.by.core.net.AdRequester;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;
import com.elvazo.ltsdk.core.view.holder.custom.DrawAdCustomHolder;
import com.elvazo.ltsdk.testing.HostEvents;
import com.elvazo.ltsdk.testing.LoaderHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The BeiYe splash and draw jobs from the host's call, then shown; then the feed draw's branches, its adapter
 * started as its loader starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BeiYeSplash3Test {

    /** The loader's side of the feed draw: what came back. */
    private static final class Relay implements DrawLoadCallback {
        /**
         * Set by onLoad; stays null if the load fails.
         */
        Object loaded;
        /**
         * The code and message joined by one space, the same shape as the host's error strings.
         */
        String failure;

        @Override public void onLoad(DrawAdapterBase a) { loaded = a; }
        @Override public void onFail(int code, String message) { failure = code + " " + message; }
    }

    private final Relay relay = new Relay();
    private final HostEvents events = new HostEvents();
    private LoaderHost host;
    private Activity activity;
    private FrameLayout content;

    @Before
    public void setUp() {
        host = new LoaderHost();
        activity = host.activity;
        content = new FrameLayout(activity);
        // Explicit 1080x1920 layout params give the content view a fixed size.
        activity.setContentView(content, new ViewGroup.LayoutParams(1080, 1920));
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The host's load of a BeiYe slot (the entry bids 0: the network's price wins): the adapter of that class at 100. */
    public static Object loaded(LoaderHost host, AdType type, boolean express, Class<?> adapterClass) {
        // The entry bids 0, and 100 is expected, so the network's price is the one reported.
        Object ad = host.loaded(type, Channel.BeiYe, "by-1", 0, express, adapterClass);
        assertEquals(100, ((LTBaseAd) ad).getEcpm(), 0);
        return ad;
    }

    private static ConfigModel model(boolean express) {
        // Builds one BeiYe entry (placement by-1, bid 0); the express flag is the only value that
        // varies between calls.
        return ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"s\",\"express\":" + express + ",\"concatList\":[{\"channel\":"
                + "\"BeiYe\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"by-1\",\"bidPrice\":0}]}}");
    }

    private static ConcatListBean bean(ConfigModel model) {
        // Index 0 is the only entry in the JSON.
        return model.getMediaSiteBean().getConcatList().get(0);
    }

    private static LTAdSlot slot(String placementId) {
        // The slot id "s" matches the JSON's id; forPlacement then scopes the slot to this
        // placement and channel name.
        return new LTAdSlot.Builder().setSlotId("s").build().forPlacement(placementId, "BeiYe");
    }

    /** The adapter came back to the relay with the network's price. */
    private static void assertLoaded(Relay relay, LTBaseAd adapter) {
        // Idles first so that a callback queued on the main looper has run; failure must be null
        // before loaded is compared by identity.
        idle();
        assertNull(relay.failure);
        assertSame(adapter, relay.loaded);
        assertEquals(100, adapter.getEcpm(), 0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View v, String prefix) {
        // Depth-first search: returns the first TextView, in child order, whose text starts with
        // prefix, or null if there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void splashLoadsShowsAndEndsWithSkipAndClose() {
        LTSplashAd ad = (LTSplashAd) loaded(host, AdType.SPLASH, false, SplashAdapter.class);
        ad.setLTAdEventListener(events);
        ad.showAd(content);
        idle();
        assertTrue(content.getChildCount() > 0);
        assertEquals(List.of("show"), events.seen);
        // Clicks the view whose text starts with the skip label; the listener must then hear skip
        // and close, and the ad must no longer be ready.
        findText(content, "跳过").performClick();
        idle();
        assertEquals(List.of("show", "skip", "close"), events.seen);
        assertFalse(ad.isReady());
    }

    @Test
    public void expressDrawRendersIntoTheContainer() {
        LTDrawAd ad = (LTDrawAd) loaded(host, AdType.DRAW, true, NativeDrawAdapter.class);
        assertTrue(ad.isExpress());

        ad.setLTAdEventListener(events);
        ad.showAd(content);
        idle();
        // The adapter's expressAdView field must itself be the container's first child.
        assertSame(((NativeDrawAdapter) ad).expressAdView, content.getChildAt(0));
        assertEquals(List.of("show"), events.seen);
    }

    @Test
    public void feedDrawShowsInTheHostLayoutAndClosesFromItsCloseView() {
        ConfigModel model = model(false);
        NativeDrawAdapter adapter = new NativeDrawAdapter(activity, slot("by-1"), model, bean(model));
        // The callback is assigned before loadAd so that the load result reaches the relay.
        adapter.callback = relay;
        adapter.loadAd();
        assertLoaded(relay, adapter);
        // The title is the placement id with a #1 suffix.
        assertEquals("BeiYe by-1 #1", adapter.getDrawAdDataSource().getTitle());

        View close = new View(activity);
        adapter.setExpressViewHolder(new DrawAdCustomHolder(new FrameLayout(activity), close));
        adapter.setLTAdEventListener(events);
        adapter.showAd(content);
        idle();
        assertEquals(1, content.getChildCount());
        close.performClick();
        idle();
        assertEquals(List.of("show", "close"), events.seen);
        // After close, the adapter must report itself destroyed.
        assertTrue(adapter.isDestroy());
    }

    @Test
    public void feedDrawBindsTheHostViewOnceItIsAttached() {
        ConfigModel model = model(false);
        NativeDrawAdapter adapter = new NativeDrawAdapter(activity, slot("by-1"), model, bean(model));
        adapter.callback = relay;
        adapter.loadAd();
        assertLoaded(relay, adapter);

        View adView = new FrameLayout(activity);
        adapter.setLTAdEventListener(events);
        // Binding alone reports nothing; show is expected only after the view is added to content
        // and the looper idles.
        adapter.bindViewForInteraction(activity, adView, List.of(adView), null);
        assertTrue(events.seen.isEmpty());
        content.addView(adView);
        idle();
        // content's first child is a ViewGroup that wraps adView, so adView is found one level
        // down.
        assertSame(adView, ((ViewGroup) content.getChildAt(0)).getChildAt(0));
        adView.performClick();
        idle();
        assertEquals(List.of("show", "click"), events.seen);
    }

    @Test
    public void anEmptyPlacementIdFailsWithTheSdkError() {
        // The expected text uses AdRequester.ERR_EMPTY_SLOT followed by the SDK's literal message.
        assertEquals(AdRequester.ERR_EMPTY_SLOT + " 广告位ID为空", host.load(AdType.SPLASH, Channel.BeiYe, ""));
    }
}
