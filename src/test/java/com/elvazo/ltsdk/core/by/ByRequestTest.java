/*
 * Checks the SDK's request building and its lifecycle handling, each after initSDK with a media id
 * and key. The request JSON must carry the slot id, the requested count, a token derived from the
 * credentials and the request's own time field, and device_encinfo. Pausing and stopping the only
 * activity must settle an active pending dialog and clear it from the runtime singleton.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.core.config.LTAdSDK;
import com.elvazo.ltsdk.core.by.core.config.SdkRuntime;
import com.elvazo.ltsdk.core.by.core.model.PendingDialog;
import com.elvazo.ltsdk.core.by.core.model.ReportModel;
import com.elvazo.ltsdk.core.by.util.DeviceInfoUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ByRequestTest {

    @Test
    public void requestCarriesSlotCountAndSignedToken() {
        LTAdSDK.initSDK(RuntimeEnvironment.getApplication(), "media-1", "key-1");
        // Builds the request for slot slot-9, asking for 3 impressions, with a null first
        // argument.
        JSONObject request = DeviceInfoUtil.buildDeviceInfo(null, "slot-9", 3, "req-1");
        assertEquals("slot-9", request.optString("adspotid"));
        assertEquals(3, request.optInt("impsize"));
        // The token is the MD5 of the media id, the key and the request's time field, joined in
        // that order, e.g. "media-1key-1" followed by the time.
        assertEquals(BYUtil.getMD5("media-1key-1" + request.optString("time")), request.optString("token"));
        assertTrue(request.has("device_encinfo"));
    }

    @Test
    public void leavingTheAppSettlesThePendingDeepLinkAsTaken() {
        LTAdSDK.initSDK(RuntimeEnvironment.getApplication(), "media-1", "key-1");
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        PendingDialog dialog = new PendingDialog();
        // An active pending dialog with a fresh report is placed in the runtime singleton before
        // the activity goes away.
        dialog.active = true;
        dialog.report = new ReportModel();
        SdkRuntime.getInstance().pendingDialog = dialog;
        // Pausing and stopping the only activity moves the app to the background. That must set
        // the report status to 1 and clear the pending dialog.
        controller.pause().stop();
        assertEquals(1, dialog.report.status);
        assertNull(SdkRuntime.getInstance().pendingDialog);
    }
}
