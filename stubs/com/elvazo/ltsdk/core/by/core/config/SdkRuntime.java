/* Stand-in for the BeiYe network SDK's SdkRuntime: process-wide settings and state. */
package com.elvazo.ltsdk.core.by.core.config;

import android.graphics.Color;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.core.model.PendingDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

public class SdkRuntime {
    private static final SdkRuntime INSTANCE = new SdkRuntime();

    public String agVersionCode;
    public String agCountryCode;
    public String hmsVersionCode;
    public String oppoToken;
    public boolean trackEnabled = true;
    public boolean disableShake;
    public boolean forceRelease;
    public boolean logoVisible = true;
    public boolean renderOnThumbReady;
    public boolean skipJumpCounting;
    public boolean countdownForRichMedia;
    public int userAge;
    public HashMap<String, String> extraStringMap = new HashMap<>();
    public HashMap<String, JSONObject> extraObjectMap = new HashMap<>();
    public HashMap<String, JSONArray> extraArrayMap = new HashMap<>();
    public PendingDialog pendingDialog;
    public BYBaseCallBack releaseCallback;
    public BYBaseCallBack jumpFinishCall;
    String reqId;
    String adspotId;
    String debugTag;
    int sourceLogo;
    private final LTAdPrivacyController privacyController = new LTAdPrivacyController();

    public static SdkRuntime getInstance() { return INSTANCE; }

    public void setReqId(String reqId) { this.reqId = reqId; }

    public void setAdspotId(String adspotId) { this.adspotId = adspotId; }

    public LTAdPrivacyController getPrivacyController() { return privacyController; }

    public int getBackgroundColor() { return Color.WHITE; }
}
