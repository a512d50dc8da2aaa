/*
 * Checks the banner component's listener sequence. A load followed by show gives received, then
 * exposed. Tapping the × text adds closed and leaves the banner view with no children. A second
 * load and show on the same banner repeats both events.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.elvazo.ltsdk.core.by.core.banner.BannerAD;
import com.elvazo.ltsdk.core.by.core.banner.BannerADListener;
import com.elvazo.ltsdk.core.by.util.ADError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByBannerTest {
    /**
     * Filled by the listener and compared through its toString text, for example "[received,
     * exposed]".
     */
    final List<String> events = new ArrayList<>();

    private BannerAD banner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAD banner = new BannerAD(activity, "banner-1", new BannerADListener() {
            @Override public void onADReceived() { events.add("received"); }
            @Override public void onADExposure() { events.add("exposed"); }
            @Override public void onADClosed() { events.add("closed"); }
            @Override public void onNoAD(ADError error) { events.add("error " + error.code); }
        });
        // The banner is made the activity's content so it is attached when shown.
        activity.setContentView(banner);
        return banner;
    }

    @Test
    public void bannerLoadsShowsAndCloses() {
        BannerAD banner = banner();
        // Runs what was queued while the banner was attached before loading starts.
        ShadowLooper.idleMainLooper();
        banner.loadAD();
        banner.show();
        ShadowLooper.idleMainLooper();
        assertEquals("[received, exposed]", events.toString());

        // Finds the close control by its × text, using the helper in BySplashTest.
        BySplashTest.findText(banner, "×").performClick();
        assertEquals("[received, exposed, closed]", events.toString());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void aNewLoadCanBeShownAfterTheFirstShow() {
        BannerAD banner = banner();
        ShadowLooper.idleMainLooper();
        banner.loadAD();
        banner.show();
        ShadowLooper.idleMainLooper();
        banner.loadAD();
        banner.show();
        ShadowLooper.idleMainLooper();
        assertEquals("[received, exposed, received, exposed]", events.toString());
    }
}
