/*
 * Checks that a splash fetch and a native load, each made with an empty slot id, report failure to
 * their own listeners and never success. Both requests are started before a single idle, and the
 * splash failure comes first in the recorded order.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elvazo.ltsdk.core.by.core.nativ.NativeAD;
import com.elvazo.ltsdk.core.by.core.nativ.NativeADData;
import com.elvazo.ltsdk.core.by.core.nativ.NativeADListener;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashData;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashRequestListener;
import com.elvazo.ltsdk.core.by.core.splash.SplashAD;
import com.elvazo.ltsdk.core.by.util.ADError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByErrorTest {
    final List<String> events = new ArrayList<>();

    @Test
    public void aFailedRequestReachesTheListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAD splash = new SplashAD(activity, "");
        splash.setRequestListener(new LTAdSplashRequestListener() {
            @Override public void onAdSuccess(LTAdSplashData d) { events.add("loaded"); }
            @Override public void onAdFailed(ADError error) { events.add("splash failed"); }
            // Left empty because material caching plays no part in this check.
            @Override public void onMaterialCached() { }
        });
        splash.fetchAdOnly();
        new NativeAD(activity, "", new NativeADListener() {
            @Override public void onADLoaded(List<NativeADData> list) { events.add("loaded"); }
            @Override public void onNoAD(ADError error) { events.add("native failed"); }
        }).loadAD(1);
        // Both failures are delivered only once the main looper is idled, so the list is checked
        // after this call.
        ShadowLooper.idleMainLooper();
        assertEquals("[splash failed, native failed]", events.toString());
    }
}
