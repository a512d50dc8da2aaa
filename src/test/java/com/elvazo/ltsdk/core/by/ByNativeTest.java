/*
 * Checks the two native formats. A plain native load delivers one list with as many items as
 * requested. An express load hands back views synchronously; the test then renders one and
 * attaches it as content, and idling the looper reports rendered, then exposed.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.nativ.NativeAD;
import com.elvazo.ltsdk.core.by.core.nativ.NativeADData;
import com.elvazo.ltsdk.core.by.core.nativ.NativeADListener;
import com.elvazo.ltsdk.core.by.core.nativ.NativeExpressAD;
import com.elvazo.ltsdk.core.by.core.nativ.NativeExpressADListener;
import com.elvazo.ltsdk.core.by.core.nativ.NativeExpressADView;
import com.elvazo.ltsdk.core.by.util.ADError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByNativeTest {
    final List<String> events = new ArrayList<>();

    @Test
    public void nativeLoadGivesOneItemPerRequestedAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new NativeAD(activity, "native-1", new NativeADListener() {
            @Override public void onADLoaded(List<NativeADData> list) {
                // Records the list size so the assertion also checks that the items arrive in a
                // single callback.
                events.add("loaded " + list.size());
            }
            @Override public void onNoAD(ADError error) { events.add("error " + error.code); }
        }).loadAD(2);
        ShadowLooper.idleMainLooper();
        // Asking for 2 ads gives exactly one callback whose list holds 2 items.
        assertEquals("[loaded 2]", events.toString());
    }

    @Test
    public void expressLoadThenRenderAndExpose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<NativeExpressADView> views = new ArrayList<>();
        new NativeExpressAD(activity, "express-1", new ADSize(-1, -2), new NativeExpressADListener() {
            @Override public void onADLoaded(List<NativeExpressADView> list) { views.addAll(list); }
            @Override public void onRenderSuccess(NativeExpressADView view) { events.add("rendered"); }
            @Override public void onADExposure() { events.add("exposed"); }
            @Override public void onNoAD(ADError error) { events.add("error " + error.code); }
        }).loadAD(1);
        // The express views arrive inside loadAD(1) itself, before any idle.
        assertEquals(1, views.size());
        views.get(0).render();
        // render is called before the view is attached. Exposure follows once the view is the
        // content view and the looper is idled.
        activity.setContentView(views.get(0));
        ShadowLooper.idleMainLooper();
        assertEquals("[rendered, exposed]", events.toString());
    }
}
