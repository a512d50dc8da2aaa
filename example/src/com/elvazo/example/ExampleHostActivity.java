/*
 * Each slot becomes an LTAdSlot of 600 by 300 and takes one of three routes: banner and draw slots
 * use their own loaders and listeners, and every other format goes through AdapterLoadManager
 * wrapped in a BiddingLoadCallback. A successful load first prints a line through shown, then
 * displays the ad. Splash, banner and draw ads go inline in the content frame; interstitials and
 * reward videos show over the activity. The frame and the SDK start are set up in onCreate, so
 * loadAll must only be called after the activity is created.
 */
package com.elvazo.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.LTSdk;
import com.elvazo.ltsdk.adapter.manager.AdapterLoadManager;
import com.elvazo.ltsdk.bidding.BiddingLoadCallback;
import com.elvazo.ltsdk.bidding.BiddingManager;
import com.elvazo.ltsdk.bidding.interfaces.AdLoadCallback;
import com.elvazo.ltsdk.core.http.reqeust.AdType;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerLoadListener;
import com.elvazo.ltsdk.core.load.banner.LTAdBannerLoader;
import com.elvazo.ltsdk.core.load.banner.LTBannerAd;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawLoadListener;
import com.elvazo.ltsdk.core.load.draw.LTAdDrawLoader;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.interstitial.LTInterstitialAd;
import com.elvazo.ltsdk.core.load.rewardvideo.LTRewardVideoAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.load.slot.LTBaseAd;
import com.elvazo.ltsdk.core.load.splash.LTSplashAd;

import java.util.List;
import java.util.function.Consumer;

/**
 * An example host: it starts the SDK, then loads and shows one ad for each slot it is given (slot id and format),
 * and tells what each load returned through the printer.
 */
public class ExampleHostActivity extends Activity {

    /** One slot of the host's data: the SDK slot id and the format. */
    public static final class Slot {
        /**
         * Gson fills these fields by name from each object of the slots file; type must be set,
         * since load reads its value.
         */
        public String slotId;
        public AdType type;
    }

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        setContentView(container);
        LTSdk.init(this);
    }

    /**
     * Starts every load at once without waiting, so answers can come back in any order; the slot's
     * type and id prefixed to each line tell them apart.
     */
    public void loadAll(List<Slot> slots, Consumer<String> printer) {
        for (Slot slot : slots) {
            load(slot, line -> printer.accept(slot.type + " " + slot.slotId + ": " + line));
        }
    }

    private void load(Slot slot, Consumer<String> printer) {
        // The SDK slot carries the format's numeric value, and width and height are the same for
        // every format.
        LTAdSlot adSlot = new LTAdSlot.Builder().setSlotId(slot.slotId).setAdType(slot.type.getValue())
                .setWidth(600).setHeight(300).build();
        if (slot.type == AdType.BANNER) {
            new LTAdBannerLoader(adSlot, new LTAdBannerLoadListener() {
                @Override public void onLoaded(LTBannerAd ad) { shown(ad, printer); ad.showAd(container); }
                @Override public void onAdLoadFailed(int code, String message) { printer.accept("failed " + code + " " + message); }
            }).load();
        } else if (slot.type == AdType.DRAW) {
            new LTAdDrawLoader(adSlot, new LTAdDrawLoadListener() {
                @Override public void onLoaded(LTDrawAd ad) { shown(ad, printer); ad.showAd(container); }
                @Override public void onAdLoadFailed(int code, String message) { printer.accept("failed " + code + " " + message); }
            }).load();
        } else {
            AdapterLoadManager.loadAd(this, adSlot, new BiddingLoadCallback(BiddingManager.getInstance(), new AdLoadCallback() {
                @Override
                public void success(@NonNull LTBaseAd ad) {
                    shown(ad, printer);
                    // A successful ad of any other kind is printed as loaded but not shown.
                    if (ad instanceof LTSplashAd) {
                        ((LTSplashAd) ad).showAd(container);
                    } else if (ad instanceof LTInterstitialAd) {
                        ((LTInterstitialAd) ad).showAd(ExampleHostActivity.this);
                    } else if (ad instanceof LTRewardVideoAd) {
                        ((LTRewardVideoAd) ad).showAd(ExampleHostActivity.this);
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    printer.accept("failed " + code + " " + msg);
                }
            }));
        }
    }

    /**
     * The line names the ad's runtime class and its eCPM, for example "loaded LTSplashAd at 35".
     */
    private static void shown(LTBaseAd ad, Consumer<String> printer) {
        printer.accept("loaded " + ad.getClass().getSimpleName() + " at " + ad.getEcpm());
    }
}
