/*
 * Checks how WebActivity is launched. start puts a URL in an intent, the activity built from that
 * intent loads it into its web view, and the close button finishes it. An intent with no URL makes
 * the activity finish right away.
 */
package com.elvazo.ltsdk.core.kat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void opensTheUrlThatStartPutsInTheIntent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebActivity.start(host, "http://127.0.0.1/landing");
        // The host's shadow records the intent that start issued instead of launching anything.
        Intent started = shadowOf(host).getNextStartedActivity();

        WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();

        assertEquals("http://127.0.0.1/landing", shadowOf(web.webView).getLastLoadedUrl());
        web.closeButton.performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void finishesWithoutAUrl() {
        // A bare Intent with no extras is the missing-URL case.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get();

        assertTrue(web.isFinishing());
    }
}
