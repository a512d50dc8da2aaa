/*
 * Runs the splash ad in two stages on one SplashAD. fetchAdOnly loads data, reports it to the
 * request listener and stores it in the data field. showAd then renders into a sized container and
 * reports to a render listener set on that data. After rendering, the test taps the material and
 * then the skip label, and checks that each fires its callback and that skipping makes the ad
 * invalid.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvazo.ltsdk.core.by.core.model.ADClickJumpInf;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashData;
import com.elvazo.ltsdk.core.by.core.splash.LTAdSplashRenderListener;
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
public class BySplashTest {
    final List<String> events = new ArrayList<>();
    /**
     * Assigned in onAdSuccess. If the load fails, this stays null and setRenderListener below
     * throws.
     */
    LTAdSplashData data;

    @Test
    public void fetchThenShowIntoContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // Fixed 1080 by 1920 layout params give the container a definite size to render into.
        activity.setContentView(container, new ViewGroup.LayoutParams(1080, 1920));
        SplashAD splash = new SplashAD(activity, "splash-1");
        splash.setRequestListener(new LTAdSplashRequestListener() {
            @Override public void onAdSuccess(LTAdSplashData d) { data = d; events.add("loaded"); }
            @Override public void onAdFailed(ADError error) { events.add("failed " + error.code); }
            @Override public void onMaterialCached() { }
        });
        splash.fetchAdOnly();
        // Runs the work that fetchAdOnly posted to the main looper, so the listener has fired
        // before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded]", events.toString());
        assertTrue(splash.isValid());

        data.setRenderListener(new LTAdSplashRenderListener() {
            @Override public void onRenderSuccess() { events.add("shown"); }
            @Override public void onRenderFail(ADError error) { events.add("renderFail " + error.code); }
            @Override public void onClicked(ADClickJumpInf info) { events.add("clicked"); }
            @Override public void onSkip() { events.add("skip"); }
            // onCountDown is logged as "closed", but no assertion here checks for it.
            @Override public void onCountDown() { events.add("closed"); }
        });
        splash.showAd(activity, container);
        ShadowLooper.idleMainLooper();
        // Uses contains rather than an exact list, so callbacks other than the one checked do not
        // fail the test. The list is printed as the failure message.
        assertTrue(events.toString(), events.contains("shown"));
        assertTrue(container.getChildCount() > 0);

        View material = container.findViewById(R.id.rl_adapter_parent);
        assertNotNull(material);
        // A DOWN then UP event at (10, 10) goes through the view's touch handling, unlike
        // performClick, which would skip it.
        material.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        material.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(events.toString(), events.contains("clicked"));

        findText(container, "跳过").performClick();
        assertTrue(events.toString(), events.contains("skip"));
        // Skipping ends the ad, so isValid turns false.
        assertFalse(splash.isValid());
    }

    /**
     * Searches depth-first from v, checking each view before its children and the children in
     * index order. It returns the first TextView whose text starts with prefix, or null if none
     * matches. A caller that clicks the result therefore throws a NullPointerException when the
     * label is absent.
     */
    static View findText(View v, String prefix) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(prefix)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
