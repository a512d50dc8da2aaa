/*
 * Robolectric tests that call BaseAdConfig.handleUrlAction or openDownload for a hand-built
 * AdgainAdUnit and check what follows: a reported click and an opened link, a download held back
 * until a dialog's positive button, a download started at once, and a download whose link and
 * click id come from a local StubAdServer. Download state is read through
 * DownloadAPK.isDownloading. setUp writes fixed values into the shared AdSdkConfig singleton
 * before each test, so one test's change to it does not reach the next.
 */
package com.elvazo.ltsdk.gt.api.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.AdGainSdkConfig;
import com.elvazo.ltsdk.gt.api.base.manager.AdSdkConfig;
import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;
import com.elvazo.stubs.server.StubAdServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdConfigTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdGainSdk.getInstance().init(RuntimeEnvironment.getApplication(), new AdGainSdkConfig.Builder().appId("gt-app").build());
        // Reset on every run because AdSdkConfig is a singleton that keeps its fields between
        // tests, and downloadWithoutPrivacyDataStartsOnClickWhenTheDialogIsOn turns this flag on.
        AdSdkConfig.getInstance().showDownloadDialog = false;
        AdSdkConfig.getInstance().deeplinkAndH5Type = 2;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void deeplinkClickReportsTheClickAndOpensTheLink() {
        AdgainAdUnit unit = new AdgainAdUnit();
        unit.interactionType = 2;
        unit.deeplinkUrl = "shop://item/1";
        BaseAdConfig config = new BaseAdConfig(unit);
        MotionManger.Motion motion = new MotionManger.Motion();
        config.setShakeMotion(motion);
        List<String> clicks = new ArrayList<>();
        // Each click is stored as "browser url", so the expected "true cb-url" means one click,
        // with true as the first argument and the URL given to handleUrlAction as the second.
        config.setOnAdClickListener((browser, url) -> clicks.add(browser + " " + url));

        config.handleUrlAction(new View(activity), unit, "cb-url");

        assertEquals(List.of("true cb-url"), clicks);
        assertEquals(7, motion.level);
        // Robolectric records started activities instead of launching them, and this takes the
        // oldest one not yet read.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("shop://item/1", opened.getDataString());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void largeDownloadStartsOnlyAfterTheUserAgrees() {
        AdgainAdUnit unit = new AdgainAdUnit();
        unit.interactionType = 3;
        unit.downloadUrl = "http://127.0.0.1/big.apk";
        // 500 × 1024 × 1024 = 524,288,000 bytes, a size the test expects to need the user's
        // consent.
        unit.appSize = 500L * 1024 * 1024;
        BaseAdConfig config = new BaseAdConfig(unit);

        config.handleUrlAction(new View(activity), unit, "cb");

        // At this point only the dialog has been shown; no download may have begun.
        assertFalse(DownloadAPK.isDownloading("http://127.0.0.1/big.apk"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button click posted to the main looper before the download is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(DownloadAPK.isDownloading("http://127.0.0.1/big.apk"));
    }

    @Test
    public void downloadWithoutPrivacyDataStartsOnClickWhenTheDialogIsOn() {
        // Even with the dialog switched on, a unit that has only a download URL is expected to
        // start downloading at once, with no dialog.
        AdSdkConfig.getInstance().showDownloadDialog = true;
        AdgainAdUnit unit = new AdgainAdUnit();
        unit.interactionType = 3;
        unit.downloadUrl = "http://127.0.0.1/plain.apk";
        BaseAdConfig config = new BaseAdConfig(unit);

        config.handleUrlAction(new View(activity), unit, "cb");

        assertTrue(DownloadAPK.isDownloading("http://127.0.0.1/plain.apk"));
    }

    @Test
    public void convertedDownloadUsesTheServersLinkAndClickId() throws Exception {
        StubAdServer server = StubAdServer.start();
        try {
            String real = server.baseUrl() + "/real.apk";
            // The reply points dstlink at /real.apk on the same server and carries clickid c9, so
            // the assertions below can tell the converted link from the original downloadUrl.
            server.route("/convert", r -> ("{\"ret\":0,\"data\":{\"dstlink\":\"" + real + "\",\"clickid\":\"c9\"}}")
                    .getBytes(StandardCharsets.UTF_8));
            AdgainAdUnit unit = new AdgainAdUnit();
            unit.downloadUrl = server.baseUrl() + "/convert";
            unit.subInteractionType = 1;
            BaseAdConfig config = new BaseAdConfig(unit);

            config.openDownload();
            // The conversion request is answered on another thread, so this polls up to 100 times
            // at 20 ms (about 2 s), idling the main looper each round, and stops as soon as the
            // real link is downloading.
            for (int i = 0; i < 100 && !DownloadAPK.isDownloading(real); i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }

            assertTrue(DownloadAPK.isDownloading(real));
            assertEquals("c9", unit.getMacroCommon().macroProcess("_CLICK_ID_"));
        } finally {
            server.stop();
        }
    }
}
