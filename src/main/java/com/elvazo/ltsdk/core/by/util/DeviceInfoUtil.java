/*
 * Builds the JSON body of an ad request for one ad slot. buildDeviceInfo fills the top level in
 * order: app and request ids, an encrypted block of device fields, a "sys" block, then an "ext"
 * block of extras. The private helpers supply location, location status, orientation, debug state,
 * package versions and a token for that block. Package versions and the token are kept on the
 * SdkRuntime singleton and reused by later requests. When a host is given, its ReportModel2 also
 * gets timing and status figures.
 */
package com.elvazo.ltsdk.core.by.util;

import android.location.Location;
import android.os.SystemClock;
import android.text.TextUtils;

import com.elvazo.ltsdk.core.by.basic.BYBasicSDK;
import com.elvazo.ltsdk.core.by.basic.device.BYDevice;
import com.elvazo.ltsdk.core.by.basic.device.BYDisplay;
import com.elvazo.ltsdk.core.by.basic.device.BYPrivacyController;
import com.elvazo.ltsdk.core.by.basic.util.BYLog;
import com.elvazo.ltsdk.core.by.basic.util.BYSecurityCore;
import com.elvazo.ltsdk.core.by.basic.util.BYStringUtil;
import com.elvazo.ltsdk.core.by.basic.util.BYUtil;
import com.elvazo.ltsdk.core.by.core.AdHost;
import com.elvazo.ltsdk.core.by.core.config.ADSize;
import com.elvazo.ltsdk.core.by.core.config.AdConfigManager;
import com.elvazo.ltsdk.core.by.core.config.LTAdPrivacyController;
import com.elvazo.ltsdk.core.by.core.config.SdkRuntime;
import com.elvazo.ltsdk.core.by.core.model.DynamicConfigModel;
import com.elvazo.ltsdk.core.by.core.model.ReportModel2;
import com.opos.mobae.base.api.MobAEManager;
import com.opos.mobae.base.api.params.ClientTokenSupportHelper;
import com.opos.mobae.base.api.params.InitConfig;
import com.opos.mobae.dp.api.DpManager;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeviceInfoUtil {

    /**
     * Returns the cached version code, and reads it from the package manager helper only when the
     * cache is empty or null.
     */
    private static String getHuaweiAppMarketVersion() {
        String agVersion = SdkRuntime.getInstance().agVersionCode;
        if (TextUtils.isEmpty(agVersion)) {
            agVersion = BYUtil.getVersionCode("com.huawei.appmarket");
            // A missing package gives null; it is stored as "", so the cache stays empty and the
            // lookup runs again on every call.
            if (agVersion == null) {
                agVersion = "";
            }
            SdkRuntime.getInstance().agVersionCode = agVersion;
        }
        return agVersion;
    }

    /**
     * Each section sits in its own try block, so a failure skips only that section. The outer
     * catch still returns whatever was added before the failure, so callers may get a partial
     * object but never null. The host may be null; then only the report updates and the express
     * size are skipped.
     */
    public static JSONObject buildDeviceInfo(AdHost host, String posiId, int imp_size, String reqid) {
        JSONObject extObj;
        JSONObject entireObject = new JSONObject();

        try {
            // The start time is used at the end to record the whole build cost in deviceInfoCost.
            long startTime = System.currentTimeMillis();
            Logger.info("init device inf start");
            entireObject.putOpt("version", "3.1.0");
            entireObject.putOpt("sdk_version", ResourceUtil.SDK_VERSION);
            // The same timestamp string is sent as "time" and mixed into the token, so both must
            // come from this one value.
            String timestamp = System.currentTimeMillis() + "";
            entireObject.putOpt("time", timestamp);

            String appid = AdConfigManager.getInstance().getMediaId();
            // The token is the MD5 of appid, media key and timestamp joined as strings. A null id
            // or key becomes the text "null" in the hash, because of string concatenation.
            entireObject.putOpt("token", BYUtil.getMD5("" + appid + AdConfigManager.getInstance().getMediaKey() + timestamp));
            // The request id and slot id are stored on the shared runtime before any field is
            // added, so other code reading SdkRuntime during this build sees the current request.
            SdkRuntime.getInstance().setReqId(reqid);
            SdkRuntime.getInstance().setAdspotId(posiId);

            entireObject.putOpt("reqid", reqid);
            entireObject.putOpt("appid", appid);
            entireObject.putOpt("adspotid", posiId);
            entireObject.putOpt("impsize", imp_size);
            entireObject.putOpt("appver", BYDevice.getAppVersionValue());

            // device info, sent encrypted
            JSONObject secretObject = new JSONObject();
            // If any getter throws, device_encinfo is left out entirely rather than sent
            // half-filled, and the rest of the request is still built.
            try {
                Logger.debug("getUA start");
                long uaStartTime = System.currentTimeMillis();
                secretObject.putOpt("ua", BYDevice.getUAValue());
                long uaEndTime = System.currentTimeMillis();
                long uaCost = uaEndTime - uaStartTime;
                Logger.debug("getUA end,cost :" + uaCost);
                int networkType = BYDevice.getNetworkValue();
                secretObject.putOpt("network", networkType);
                secretObject.putOpt("os", 2);
                secretObject.putOpt("osv", BYDevice.getOSVValue());
                secretObject.putOpt("devicetype", 1);
                secretObject.putOpt("sw", BYDevice.getSWValue());
                secretObject.putOpt("sh", BYDevice.getSHValue());
                secretObject.putOpt("ppi", BYDevice.getPPIValue());
                secretObject.putOpt("dpi", BYDevice.getDPIValue());
                secretObject.putOpt("density", BYDevice.getDensityValue());
                secretObject.putOpt("oaid", BYDevice.getOaidValue());
                secretObject.putOpt("androidid", BYDevice.getAndroidIdValue());
                secretObject.putOpt("carrier", BYDevice.getCarrierValue());
                secretObject.putOpt("make", BYDevice.getDeviceMakeValue());
                secretObject.putOpt("model", BYDevice.getDeviceModelValue());
                secretObject.putOpt("brand", BYDevice.getDeviceBrandValue());
                secretObject.putOpt("update_mark", BYDevice.getUpdateValue());
                secretObject.putOpt("boot_mark", BYDevice.getBootValue());
                secretObject.putOpt("gaid", BYDevice.getGAIDValue());
                int oaid_support = BYDevice.getOAIDSupport();
                secretObject.putOpt("oaid_support", oaid_support);
                // Adds lat, lon and location_status to the same secret object, so they are
                // encrypted with the device fields.
                putLocationInfo(host,secretObject);
                Logger.debug("secretObject.toString() = " + secretObject);
                // Only the encrypted string of secretObject goes into the request; the plain
                // object is used for the debug log only.
                String encrypt = BYSecurityCore.getInstance().encrypt(secretObject.toString());
                entireObject.putOpt("device_encinfo", encrypt);
                if (host!=null){
                    ReportModel2 reportModel2 = host.getReportModel();
                    if (reportModel2 !=null){
                        reportModel2.networkType = networkType;
                        // Costs are stored only when positive, so a lookup that finishes within
                        // the same millisecond keeps the report's earlier value.
                        if (uaCost>0){
                            reportModel2.uaCost = uaCost;
                        }
                        reportModel2.oaidSupport = oaid_support;

                        int oaidSourceType = BYDevice.getOAIDSourceType();
                        reportModel2.oaidSourceType = oaidSourceType;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }


            // app_store_ver is optional and sent only when non-empty, while orientation and bundle
            // are always sent.
            String app_store_ver = BYDevice.getAppStoreVer();
            if (!(BYStringUtil.isEmpty(app_store_ver)))
                entireObject.putOpt("app_store_ver", app_store_ver);
            entireObject.putOpt("orientation", getOrientation());
            String bundleName = BYUtil.getBundleName();
            entireObject.putOpt("bundle", bundleName);

            //sys
            try {
                JSONObject sysObject = new JSONObject();
                // Milliseconds since boot, including deep sleep, taken from SystemClock.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                sysObject.putOpt("elapsed_time", elapsedRealtime);
                String romVersion = BYDevice.getRomVersion();
                if (BYStringUtil.isNotEmpty(romVersion))
                    sysObject.putOpt("rom_v", romVersion);

                String osName = BYDevice.getOsName();
                if (BYStringUtil.isNotEmpty(osName))
                    sysObject.putOpt("os_name", osName);

                String osCode = BYDevice.getOsVersionCode();
                if (BYStringUtil.isNotEmpty(osCode))
                    sysObject.putOpt("os_code", osCode);

                entireObject.putOpt("sys", sysObject);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // donottrack is present only when tracking is off; when tracking is on the key is
            // absent, not 0.
            if (!(SdkRuntime.getInstance().trackEnabled)) {
                entireObject.putOpt("donottrack", 1);
            }

            // ext collects optional extras; later puts replace earlier ones with the same key.
            extObj = new JSONObject();
            if (host != null) {
                ADSize expressSize = host.getExpressSize();
                if (expressSize != null) {
                    int w = expressSize.getWidth();
                    int h = expressSize.getHeight();

                    // Sizes are converted from dp to pixels only when positive, so 0 or a negative
                    // value is sent unchanged, e.g. width 0 stays 0.
                    if (w > 0) {
                        w = BYDisplay.dp2px(w);
                    }
                    if (h > 0) {
                        h = BYDisplay.dp2px(h);
                    }
                    extObj.putOpt("express_w", w);
                    extObj.putOpt("express_h", h);
                }
            }
            // The string, object and array maps are copied in that order. A key found in more than
            // one map ends with the array value. An extra named like a later fixed key, such as
            // debug, is overwritten by that fixed key.
            final HashMap<String, String> extraStringMap = SdkRuntime.getInstance().extraStringMap;
            final HashMap<String, JSONObject> extraObjectMap = SdkRuntime.getInstance().extraObjectMap;
            final HashMap<String, JSONArray> extraArrayMap = SdkRuntime.getInstance().extraArrayMap;

            if (extraStringMap != null && extraStringMap.size() > 0) {
                Set<String> keys = extraStringMap.keySet();
                for (String key : keys) {
                    Object value = extraStringMap.get(key);
                    extObj.putOpt(key, value);
                }
            }
            if (extraObjectMap != null && extraObjectMap.size() > 0) {
                Set<String> keys = extraObjectMap.keySet();
                for (String key : keys) {
                    Object value = extraObjectMap.get(key);
                    extObj.putOpt(key, value);
                }
            }
            if (extraArrayMap != null && extraArrayMap.size() > 0) {
                Set<String> keys = extraArrayMap.keySet();
                for (String key : keys) {
                    Object value = extraArrayMap.get(key);
                    extObj.putOpt(key, value);
                }
            }

            // The country code is sent only together with a non-empty version code. A country code
            // with no version code is dropped.
            String verCodeOfAG = getHuaweiAppMarketVersion();
            if (!(BYStringUtil.isEmpty(verCodeOfAG))) {
                extObj.putOpt("verCodeOfAG", verCodeOfAG);

                String agCountryCode = SdkRuntime.getInstance().agCountryCode;
                if (!(BYStringUtil.isEmpty(agCountryCode)))
                    extObj.putOpt("agCountryCode", agCountryCode);
            }


            String verCodeOfHms = getHuaweiIdVersion();
            if (!(BYStringUtil.isEmpty(verCodeOfHms))) {
                extObj.putOpt("verCodeOfHms", verCodeOfHms);
            }

            // The list is added only when it has entries.
            JSONArray suplist = BYDevice.getSupListValue();
            if (suplist.length() > 0) {
                extObj.putOpt("suplist", suplist);
            }

            // Age is sent only when positive, so 0 leaves it out.
            int user_age = SdkRuntime.getInstance().userAge;
            if (user_age > 0) {
                extObj.putOpt("user_age", user_age);
            }

            //微信版本
            int wx_api_version = BYDevice.getWechatVer();
            // Sent only when the getter gives a positive value.
            if (wx_api_version > 0)
                extObj.putOpt("wxApiVer", wx_api_version);

            try {
                extObj.putOpt("wxOpenSdkVer", 637928960);
            } catch (Throwable e) {
            }

            // The runtime boolean is sent as 1 or 0.
            extObj.putOpt("disable_shake", SdkRuntime.getInstance().disableShake ? 1 : 0);

            extObj.putOpt("bayes_platform", 0);

            extObj.putOpt("debug", getDebugStatus());

            // Adds oppo_token to ext only when a token is cached or can be obtained now.
            addOppoSupportToken(extObj);

            entireObject.putOpt("ext", extObj);
            long endTime = System.currentTimeMillis();
            // Covers the whole build, including encryption, location lookup and the token call.
            long deviceInfoCost = endTime - startTime;
            Logger.debug("init device inf cost：" + deviceInfoCost);
            if (host != null && host.getReportModel() != null) {
                ReportModel2 reportModel2 = host.getReportModel();
                reportModel2.deviceInfoCost = deviceInfoCost;
                // timeSinceStart is set only when the report already holds a positive start time.
                if (reportModel2.startTime > 0) {
                    reportModel2.timeSinceStart = System.currentTimeMillis() - reportModel2.startTime;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


        return entireObject;
    }

    /**
     * Always writes lat and lon, as 0.0 when no location is available, so the server cannot tell
     * 0,0 apart from no location by these fields alone. It also records the lookup cost and status
     * on the host's report.
     */
    private static void putLocationInfo(AdHost host, JSONObject secretObject) {
        try {
            long startTime = System.currentTimeMillis();
            Location location = getLocation();
            double lat = 0;
            double lon = 0;
            if (location != null) {
                lat = location.getLatitude();
                lon = location.getLongitude();
            }

            secretObject.putOpt("lat", lat);
            secretObject.putOpt("lon", lon);


            // The status is computed apart from getLocation and checks the two controllers in the
            // opposite order. For example, if BYPrivacyController denies location but
            // LTAdPrivacyController holds a location, lat and lon are sent from it while the
            // status is 1.
            int location_status = getLocationStatus();
            secretObject.putOpt("location_status", location_status);

            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            Logger.debug("location new inf ,cost :" + cost);
            if (host != null && host.getReportModel() != null) {
                if (cost > 0) {
                    host.getReportModel().locationCost = cost;
                }

                host.getReportModel().locationStatus = location_status;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the token cached in SdkRuntime.oppoToken. Only when that is empty, and the dynamic
     * config has oppoDpEnable equal to 1, does it start MobAEManager and build a token from
     * DpManager's support info. A non-empty result is cached, so later requests skip the init. Any
     * failure just leaves the key out.
     */
    private static void addOppoSupportToken(JSONObject extJsonObj) {
        try {
            if (extJsonObj == null) {
                Logger.info("addOppoSupportToken skip , extJsonObj null");
                return;
            }
            String oppoToken = SdkRuntime.getInstance().oppoToken;

            if (BYStringUtil.isEmpty(oppoToken)) {
                try {

                    DynamicConfigModel dynamicConfig = TimeConfig.getDynamicConfig();
                    if (dynamicConfig != null) {
                        int oppoDpEnable = dynamicConfig.oppoDpEnable;
                        // Any value other than 1, including 0 or an unset config, disables
                        // fetching a token here.
                        boolean oppoDpEnabled = oppoDpEnable == 1;
                        Logger.debug("addOppoSupportToken 读取全局动态配置 , isPppoDPEnable = " + oppoDpEnabled);
                        if (oppoDpEnabled) {
                            MobAEManager.getInstance().init(BYUtil.getCtx(), new InitConfig.Builder().build());
                            String clientTokenSupport = new ClientTokenSupportHelper()
                                    .putClientTokenSupportInfo(DpManager.getInstance().getClientTokenSupportInfo())
                                    .build();
                            Logger.debug("addOppoSupportToken, SDK内尝试获取 TokenSupportInfo ： " + clientTokenSupport);
                            if (BYStringUtil.isNotEmpty(clientTokenSupport)) {
                                SdkRuntime.getInstance().oppoToken = clientTokenSupport;
                                oppoToken = clientTokenSupport;
                            }
                        }
                    }
                } catch (Throwable e) {
                }
            }

            // Checked again because the fetch above may have been skipped, failed or returned
            // empty.
            if (BYStringUtil.isEmpty(oppoToken)) {
                Logger.info("addOppoSupportToken skip , token version empty");
                return;
            }
            extJsonObj.putOpt("oppo_token", oppoToken);
        } catch (Throwable e) {
        }
    }

    /**
     * Same caching pattern as the app market lookup: an absent package is stored as "" and queried
     * again on each call.
     */
    private static String getHuaweiIdVersion() {
        String hmsVersion = SdkRuntime.getInstance().hmsVersionCode;
        if (TextUtils.isEmpty(hmsVersion)) {
            hmsVersion = BYUtil.getVersionCode("com.huawei.hwid");
            if (hmsVersion == null) {
                hmsVersion = "";
            }
            SdkRuntime.getInstance().hmsVersionCode = hmsVersion;
        }
        return hmsVersion;
    }

    /**
     * Returns 1 if any of the three debug checks is true, and 0 otherwise or when a check throws.
     */
    private static int getDebugStatus() {
        try {
            boolean isMercuryDebug = BYUtil.isDebug();
            boolean isAppDebug = BYUtil.isAppDebuggable();
            boolean isDebugger = BYUtil.isDebuggerConnected();
            Logger.debug(" getDebugStatus : isMercuryDebug = " + isMercuryDebug + " , isAppDebug = " + isAppDebug + " , isDebugger = " + isDebugger);
            if (isMercuryDebug || isAppDebug || isDebugger) {
                return 1;
            }
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * A location set on LTAdPrivacyController wins and is returned even when BYPrivacyController
     * forbids location. Otherwise a denial gives null; without a denial the device lookup is used.
     * An exception also gives null.
     */
    private static Location getLocation() {
        Location location = null;
        try {
            LTAdPrivacyController web = SdkRuntime.getInstance().getPrivacyController();
            if (web != null) {
                if (web.getMLocation() != null) {
                    BYLog.dev("getLocation use getMLocation ");
                    return web.getMLocation();
                }
            }
            BYPrivacyController privacyController = BYBasicSDK.getPrivacyController();
            if (privacyController != null) {
                if (!privacyController.isCanUseLocation()) {
                    BYLog.dev("isCanUseLocation false ");
                    return null;
                }
            }

            location = BYDevice.getBYLocation();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Codes: 1 when BYPrivacyController forbids location, 2 when LTAdPrivacyController holds a
     * location, 5 when that controller exists but has none, 4 or 3 for permission granted or
     * denied. 0 is returned only on an exception.
     */
    private static int getLocationStatus() {
        int location_status = 0;
        try {
            BYPrivacyController privacyController = BYBasicSDK.getPrivacyController();
            if (privacyController != null) {
                if (!privacyController.isCanUseLocation()) {
                    BYLog.dev("getLocationStatus-isCanUseLocation false ");
                    return 1;
                }
            }


            // When this controller exists, the permission check below is never reached; the result
            // is always 2 or 5.
            LTAdPrivacyController web = SdkRuntime.getInstance().getPrivacyController();
            if (web != null) {
                if (web.getMLocation() == null) {
                    return 5;
                } else if (web.getMLocation() != null) {
                    //有位置信息
                    return 2;
                }
            }

            //有没有允许读取位置
            if (BYDevice.hasLocationPermission() == true) {
                //允许
                // Reached only when there is no LTAdPrivacyController; the result reflects the
                // app's location permission, not whether a location was found.
                return 4;
            } else {
                //禁止
                return 3;
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return location_status;
    }

    /**
     * Returns the Android Configuration orientation constant of the current resources, or 0 if the
     * context or resources are unavailable.
     */
    private static int getOrientation() {
        int orientation = 0;
        try {
            orientation = BYUtil.getCtx().getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return orientation;
    }

}
