/*
 * Shows the interstitial in three ways: a portrait activity, a dialog, and the window class. Each
 * way must yield received, opened, exposed in that order. Every test uses one shared listener that
 * appends to events. For the activity path, the activity is built from the captured intent, and
 * tapping × there adds closed.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.elvazo.ltsdk.core.by.activity.InterstitialPortraitActivity;
import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialADListener;
import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialAd2;
import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialAdWindow;
import com.elvazo.ltsdk.core.by.util.ADError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByInterstitialTest {
    final List<String> events = new ArrayList<>();

    /**
     * Shared by all tests; JUnit builds a new test instance per test, so events starts empty each
     * time.
     */
    final InterstitialADListener listener = new InterstitialADListener() {
        @Override public void onADReceived() { events.add("received"); }
        @Override public void onADOpened() { events.add("opened"); }
        @Override public void onADExposure() { events.add("exposed"); }
        @Override public void onADClosed() { events.add("closed"); }
        @Override public void onNoAD(ADError error) { events.add("error " + error.code); }
    };

    @Test
    public void interstitialShowsInPortraitActivityAndCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd2 ad = new InterstitialAd2(host, "inter-1");
        ad.setAdListener(listener);
        // Orientation 2 leads to InterstitialPortraitActivity, as the following assertion checks.
        ad.setOrientation(2);
        ad.loadAD();
        ad.show(host);
        ShadowLooper.idleMainLooper();
        // The start is read from the application's shadow, not from the host activity's.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InterstitialPortraitActivity.class.getName(), started.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(InterstitialPortraitActivity.class, started).setup().get();
        // Opened and exposed are already reported once the screen is set up, before any close.
        assertEquals("[received, opened, exposed]", events.toString());
        BySplashTest.findText(screen.getWindow().getDecorView(), "×").performClick();
        assertEquals("[received, opened, exposed, closed]", events.toString());
    }

    @Test
    public void interstitialShowsInDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAd2 ad = new InterstitialAd2(host, "inter-2");
        ad.setAdListener(listener);
        // With dialog mode on, show opens a Dialog, which the test finds as the latest dialog.
        ad.setUseDialog(true);
        ad.loadAD();
        ad.show(host);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("[received, opened, exposed]", events.toString());
    }

    @Test
    public void deprecatedWindowShowsImage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This class takes its listener in the constructor rather than through setAdListener.
        InterstitialAdWindow ad = new InterstitialAdWindow(host, "inter-3", listener);
        ad.loadAD();
        ad.show(host);
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals("[received, opened, exposed]", events.toString());
    }
}
