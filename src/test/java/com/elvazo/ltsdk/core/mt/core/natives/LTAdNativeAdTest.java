/*
 * Tests the static native-ad entry points of LTAdNativeAd. Probe captures whichever of success or
 * failure arrives, and each test drains the main looper before reading it. The success test then
 * registers a view tree with the returned advert, and checks that registration reports exposure
 * and that a click on the listed view reports click. The failure tests check the full error text
 * for an empty slot id and for an SDK initialised without an app id.
 */
package com.elvazo.ltsdk.core.mt.core.natives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeADEventListener;
import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.base.util.init.LTAdSdkConfig;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;
import com.elvazo.ltsdk.core.mt.core.init.LTAdSDk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LTAdNativeAdTest {

    /**
     * Holds the advert or error from the last callback. The field for the callback that did not
     * come stays null, so an unexpected outcome shows up as a null or a NullPointerException in
     * the asserts.
     */
    static class Probe implements LTAdNativeADListener {
        LTAdNativeAdvert advert;
        LTAdAdError error;

        @Override
        public void onAdLoadSuccess(LTAdNativeAdvert advert) {
            this.advert = advert;
        }

        @Override
        public void onAdLoadFailure(LTAdAdError error) {
            this.error = error;
        }
    }

    private static LTAdSlotConfig slot(String id) {
        return new LTAdSlotConfig.Builder().setSlotID(id).setTolerateTime(3f).build();
    }

    @Test
    public void fetchFeedsAdLoadsAnAdThatReportsItsViewEvents() {
        Application app = RuntimeEnvironment.getApplication();
        LTAdSDk.init(app, new LTAdSdkConfig.Builder().setAppId("app1").build());
        Probe probe = new Probe();

        LTAdNativeAd.fetchFeedsAd(app, slot("n1"), probe);
        ShadowLooper.idleMainLooper();

        assertNotNull(probe.advert);
        assertEquals(100.0, probe.advert.getVlionNativeAdData().getPrice(), 0);
        // isAdValid is a static call, so the state it reads is not tied to one advert. The
        // empty-slot test expects it to be false after a failed fetch.
        assertTrue(LTAdNativeAd.isAdValid());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View cta = new View(activity);
        root.addView(cta);
        List<String> events = new ArrayList<>();
        // cta is passed as the single view in the list, and clicking it must report click.
        probe.advert.registerNativeView(activity, root, Collections.singletonList(cta), null, null, new LTAdNativeADEventListener() {
            public void onAdShowFailure(int code, String msg) { events.add("fail"); }
            public void onExposure() { events.add("exposure"); }
            public void onClose() { events.add("close"); }
            public void onClick() { events.add("click"); }
        });
        // Draining the looper after registration lets exposure be reported before the click, which
        // gives the exact order exposure then click.
        ShadowLooper.idleMainLooper();
        cta.performClick();
        assertEquals(List.of("exposure", "click"), events);
    }

    @Test
    public void fetchFeedsAdWithEmptySlotIdFails() {
        LTAdSDk.init(RuntimeEnvironment.getApplication(), new LTAdSdkConfig.Builder().setAppId("app1").build());
        Probe probe = new Probe();

        LTAdNativeAd.fetchFeedsAd(RuntimeEnvironment.getApplication(), slot(""), probe);
        ShadowLooper.idleMainLooper();

        // getFullErrorInfo joins code and message as "code:message".
        assertEquals("102:slot id is empty", probe.error.getFullErrorInfo());
        assertFalse(LTAdNativeAd.isAdValid());
    }

    @Test
    public void getNativeAdsWithoutRegisteredUserFails() {
        // A config with no app id still builds; the failure only appears at request time, as code
        // 104.
        LTAdSDk.init(RuntimeEnvironment.getApplication(), new LTAdSdkConfig.Builder().build());
        Probe probe = new Probe();

        // getNativeAds is a second entry point that is held to the same registration check as
        // fetchFeedsAd.
        LTAdNativeAd.getNativeAds(RuntimeEnvironment.getApplication(), slot("n1"), probe);
        ShadowLooper.idleMainLooper();

        assertEquals("104:user is not registered", probe.error.getFullErrorInfo());
    }
}
