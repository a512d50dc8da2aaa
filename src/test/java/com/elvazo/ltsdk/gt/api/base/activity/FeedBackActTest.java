/*
 * Opens FeedBackAct with an info bundle holding lid, crid and isPort, after AdGainSdk has been
 * initialised with an app id and ApiUrls.API_HOST has been pointed at a local server. Picking a
 * reason and submitting posts JSON to the feedback path, shows the toast checked below and
 * finishes the activity. Submitting with no reason shows a different toast and sends nothing.
 */
package com.elvazo.ltsdk.gt.api.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.elvazo.ltsdk.gt.R;
import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.AdGainSdkConfig;
import com.elvazo.ltsdk.gt.api.base.manager.AdSdkConfig;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.stubs.server.StubAdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActTest {
    private StubAdServer server;
    private FeedBackAct form;

    @Before
    public void setUp() throws Exception {
        server = StubAdServer.start();
        AdGainSdk.getInstance().init(RuntimeEnvironment.getApplication(), new AdGainSdkConfig.Builder().appId("gt-app").build());
        // The host is stored as the UTF-8 bytes of the server's base URL and is set after init,
        // before the form is built.
        ApiUrls.API_HOST = server.baseUrl().getBytes(StandardCharsets.UTF_8);
        Bundle info = new Bundle();
        info.putString("lid", "l1");
        info.putString("crid", "c1");
        info.putBoolean("isPort", true);
        form = Robolectric.buildActivity(FeedBackAct.class, new Intent().putExtra("info", info)).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submitsTheChosenReasonWithTheAdFields() throws Exception {
        form.findViewById(R.id.fb_rb_jump).performClick();
        form.findViewById(R.id.feedback_submit).performClick();
        // The submission completes asynchronously, so each round sleeps 20 ms and drains the main
        // looper, for up to 100 rounds, until the activity finishes.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        JSONObject sent = new JSONObject(server.received(AdSdkConfig.FEEDBACK_PATH).get(0).bodyText());
        // Choosing fb_rb_jump sends ft 4, along with the app id from init and the lid from the
        // intent bundle.
        assertEquals(4, sent.getInt("ft"));
        assertEquals("gt-app", sent.getString("apid"));
        assertEquals("l1", sent.getString("lid"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusesToSubmitWithoutAReason() throws Exception {
        form.findViewById(R.id.feedback_submit).performClick();
        // The short sleep gives any request time to reach the server before the check that none
        // did.
        Thread.sleep(100);

        assertEquals("请先选择反馈原因", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received(AdSdkConfig.FEEDBACK_PATH).isEmpty());
    }
}
