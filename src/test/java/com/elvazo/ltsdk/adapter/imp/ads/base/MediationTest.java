/*
 * ProbeLoader routes every channel's load call to a ProbeSplashAdapter, except TuiAAd, which fails
 * at once. Each probe's network answers from the entry's placement id. load() parses a ConfigModel
 * from JSON entries, starts the loader with a BiddingLoadCallback that reports to Outcome, and
 * idles the main looper so answers given at once settle before the asserts. The tests check which
 * price wins, the win and loss notices, fall-through on failure, the slot timeout, and network
 * starts registered through BaseInitAdapter.register. clearInitAdapters runs both before and after
 * each test so those registrations never leak between tests.
 */
package com.elvazo.ltsdk.adapter.imp.ads.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.adapter.base.splash.BaseSplashAdapter;
import com.elvazo.ltsdk.adapter.base.splash.SplashAdListener;
import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.bidding.BiddingManager;
import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.bean.response.Config;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.http.ErrorCode;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The mediation rules, through the dispatch base and the splash base: each entry's network answers as the
 * entry's placement id says ("ok:price", "fail", or "silent").
 */
@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    /** A network adapter whose network answers from the placement id. */
    static final class ProbeSplashAdapter extends BaseSplashAdapter {
        /**
         * Records each win or loss report in order, so the tests can check what each network was
         * told.
         */
        final List<String> notices = new ArrayList<>();

        ProbeSplashAdapter(Context context, LTAdSlot slot, ConfigModel model, ConcatListBean bean) {
            super(context, slot, model, bean);
        }

        @Override
        public void loadAd() {
            // This is the entry's adId from the JSON built by entry().
            String id = slot.getBuilder().getMediaNetworkAdId();
            if (id.startsWith("ok:")) {
                // substring(3) drops the "ok:" prefix, so "ok:3.0" bids 3.0 with the token
                // "token-ok:3.0"; negative values such as "ok:-1" parse as well.
                onBidResult(Double.parseDouble(id.substring(3)), "token-" + id);
            } else if (id.equals("fail")) {
                // Any other id, such as "silent" or "any", gets no answer, so only the slot
                // timeout can settle that entry.
                onLoadFail(ErrorCode.NO_FILL.getCode(), "fail " + concatBean.getChannel());
            }
        }

        @Override public void showAdOnMainThread(ViewGroup container) { }
        @Override public boolean isReady() { return true; }
        @Override public boolean isExpired() { return false; }
        @Override public boolean isDestroy() { return false; }
        @Override public void destroy() { }
        @Override public boolean isClientBidding() { return true; }
        @Override public void setBidToken(String token) { }
        @Override public void reportBiddingSuccess(double win, double second) { notices.add("win " + win + " " + second); }
        @Override public void reportBiddingLoss(double win, String reason) { notices.add("loss " + win + " " + reason); }
    }

    /** A format loader whose every network is the probe. */
    static final class ProbeLoader extends AbstractInterstitialAdapter {
        /**
         * Probes in creation order, which follows the entry order unless a network start holds
         * entries back.
         */
        final List<ProbeSplashAdapter> adapters = new ArrayList<>();

        ProbeLoader(Context context, LTAdSlot slot, ConfigModel model, BiddingLoadCallback callback) {
            super(context, slot, model, callback);
        }

        void load(LTAdSlot slot, ConfigModel model, ConcatListBean item) {
            ProbeSplashAdapter adapter = new ProbeSplashAdapter(context, slot, model, item);
            adapters.add(adapter);
            // Bridges the probe's result back into the loader's onAdLoaded and onAdFailed for this
            // slot.
            adapter.callback = new SplashAdListener() {
                @Override public void onSuccess(BaseSplashAdapter a) { onAdLoaded(slot, a); }
                @Override public void onFail(int code, String message) { onAdFailed(slot, code, message); }
            };
            adapter.load();
        }

        @Override public void loadAba(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadAdFanWei(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadAdGain(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadAdMeiShu(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadBeiYe(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadBLK(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadCsj(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadFangGe(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadFeiSuo(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadGdt(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadLiteAd(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadNova(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadQingYun(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadRuiShi(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadShangTui(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        @Override public void loadTaku(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { load(s, m, i); }
        /**
         * TuiAAd fails at once with code 0 and "not ad" and makes no probe; the all-fail test
         * relies on this being the last failure.
         */
        @Override public void loadTuiAAd(@NonNull LTAdSlot s, @NonNull ConfigModel m, @NonNull ConcatListBean i) { onAdFailed(s, 0, "not ad"); }
    }

    /** The host's side: what the load returned. */
    static final class Outcome implements AdLoadCallback {
        LTBaseAd ad;
        String failure;

        @Override public void success(@NonNull LTBaseAd ltAd) { ad = ltAd; }
        @Override public void fail(int code, String msg) { failure = code + " " + msg; }
    }

    /** A network start; each test makes its own subclass, as the start is once per network class. */
    static class CountingInit extends BaseInitAdapter {
        int starts;
        boolean succeed = true;

        @Override
        public void init(Context context, String appId, String appKey, com.elvazo.ltsdk.adapter.imp.ads.base.InitCallback callback) {
            // A call that tryStartInit turns away is not counted, which is how the tests see that
            // only one start happened.
            if (!tryStartInit(callback)) {
                return;
            }
            starts++;
        }

        void finish() {
            if (succeed) callInitSuccess(); else callInitFail();
        }
    }

    private final Outcome outcome = new Outcome();
    private ProbeLoader loader;

    /**
     * Runs on both sides of each test, so a network start registered by one test never affects
     * another.
     */
    @Before
    @After
    public void clearInitAdapters() {
        for (Config.Channel channel : Config.Channel.values()) {
            // Registering null removes any start adapter for every channel.
            BaseInitAdapter.register(channel, null);
        }
    }

    /**
     * Builds one concatList entry with a fixed appId and appKey; price is the configured bidPrice.
     */
    private static String entry(String channel, String adId, double price) {
        return "{\"channel\":\"" + channel + "\",\"appId\":\"app\",\"appKey\":\"key\",\"adId\":\"" + adId
                + "\",\"bidPrice\":" + price + "}";
    }

    private void load(String... entries) {
        // The model carries code 0 and the slot id, with the given entries as its concatList.
        ConfigModel model = ConfigModel.parse("{\"code\":0,\"data\":{\"id\":\"slot-1\",\"concatList\":["
                + String.join(",", entries) + "]}}");
        // The 3000 ms timeout matches the idleFor in the timeout test.
        LTAdSlot slot = new LTAdSlot.Builder().setSlotId("slot-1").setTimeout(3000).build();
        loader = new ProbeLoader(RuntimeEnvironment.getApplication(), slot, model,
                new BiddingLoadCallback(BiddingManager.getInstance(), outcome));
        // start() dispatches each entry to the matching load method above.
        loader.start();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void highestPriceWinsAndTheOthersHearTheyLost() {
        // Gdt reports 0 and keeps its configured 1.0, Csj reports 3.0, and Taku reports 2.0. Csj
        // wins at 3.0 and hears the next-best price, 2.0, while both others hear the winning 3.0.
        load(entry("Gdt", "ok:0", 1.0), entry("Csj", "ok:3.0", 0.5), entry("Taku", "ok:2.0", 0));

        ProbeSplashAdapter gdt = loader.adapters.get(0), csj = loader.adapters.get(1), taku = loader.adapters.get(2);
        assertSame(csj, outcome.ad);
        assertEquals(3.0, csj.getEcpm(), 0);
        assertEquals(List.of("win 3.0 2.0"), csj.notices);
        assertEquals(List.of("loss 3.0 lower price"), gdt.notices);
        assertEquals(List.of("loss 3.0 lower price"), taku.notices);
        // The probe's slot is tagged with the entry's channel name.
        assertEquals("Gdt", gdt.slot.getBuilder().getTag());
        assertEquals(1.0, gdt.getEcpm(), 0);
    }

    @Test
    public void aFailedEntryFallsThroughToTheNext() {
        // QingYun's configured 9.0 would outbid RuiShi, but its load fails, so RuiShi wins alone
        // and no failure is reported.
        load(entry("QingYun", "fail", 9.0), entry("RuiShi", "ok:1.5", 0));

        assertSame(loader.adapters.get(1), outcome.ad);
        assertNull(outcome.failure);
    }

    @Test
    public void whenEveryEntryFailsTheLastFailureIsReported() {
        // Both entries fail, and the failure reported is TuiAAd's "0 not ad" rather than QingYun's
        // no-fill.
        load(entry("QingYun", "fail", 0), entry("TuiAAd", "any", 0));

        assertNull(outcome.ad);
        assertEquals("0 not ad", outcome.failure);
    }

    @Test
    public void aNegativeBidMeansNoAd() {
        // A bid of -1 is taken as no ad, so the load fails with NO_AD.
        load(entry("Gdt", "ok:-1", 0));

        assertEquals(ErrorCode.NO_AD.getCode() + " " + ErrorCode.NO_AD.getMessage(), outcome.failure);
    }

    @Test
    public void theTimeoutDecidesWithWhatHasLoadedAndALateAnswerLoses() {
        // The silent entry never answers, so nothing is reported before the timeout.
        load(entry("Gdt", "silent", 5.0));
        assertNull(outcome.failure);

        // Moving the clock 3000 ms reaches the slot timeout, and with nothing loaded the result is
        // TIMEOUT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(ErrorCode.TIMEOUT.getCode() + " " + ErrorCode.TIMEOUT.getMessage(), outcome.failure);

        ProbeSplashAdapter late = loader.adapters.get(0);
        // A bid arriving after the decision must not become the ad; the probe is told it lost,
        // with a winning price of 0.0 and the reason "load timeout".
        late.onBidResult(5.0, "t");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loss 0.0 load timeout"), late.notices);
        assertNull(outcome.ad);
    }

    @Test
    public void aNetworkStartsOnceAndItsEntriesLoadAfterIt() {
        // The empty body makes a new anonymous class, so no earlier test's start state applies to
        // this one.
        CountingInit init = new CountingInit() { };
        BaseInitAdapter.register(Config.Channel.Gdt, init);

        load(entry("Gdt", "ok:1.0", 0), entry("Gdt", "ok:2.0", 0));
        // Two Gdt entries lead to a single start, and neither entry loads while that start is
        // pending.
        assertEquals(1, init.starts);
        assertTrue(loader.adapters.isEmpty());

        // A successful finish releases both waiting entries once the looper runs, and the 2.0 bid
        // wins.
        init.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, loader.adapters.size());
        assertSame(loader.adapters.get(1), outcome.ad);

        // A new loader finds Gdt already started, so its entry loads at once without a second
        // start.
        load(entry("Gdt", "ok:1.0", 0));
        assertEquals(1, init.starts);
        assertSame(loader.adapters.get(0), outcome.ad);
    }

    @Test
    public void aFailedStartFailsItsEntriesAndTheNextLoadStartsAgain() {
        CountingInit init = new CountingInit() { };
        init.succeed = false;
        BaseInitAdapter.register(Config.Channel.Gdt, init);

        load(entry("Gdt", "ok:1.0", 0));
        init.finish();
        shadowOf(Looper.getMainLooper()).idle();
        // A failed start fails its entries with the UNKNOWN code and "<channel> init fail".
        assertEquals(ErrorCode.UNKNOWN.getCode() + " Gdt init fail", outcome.failure);

        load(entry("Gdt", "ok:1.0", 0));
        // After a failed start, the next load starts the network again, so starts reaches 2.
        assertEquals(2, init.starts);
    }
}
