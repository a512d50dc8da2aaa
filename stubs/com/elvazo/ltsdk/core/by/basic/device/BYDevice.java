/* Stand-in for the BeiYe network SDK's BYDevice: device values read from android.os.Build and the display. */
package com.elvazo.ltsdk.core.by.basic.device;

import android.location.Location;
import android.os.Build;

import com.elvazo.ltsdk.core.by.basic.util.BYUtil;

import org.json.JSONArray;

public class BYDevice {
    public static String getUAValue() { return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ")"; }
    public static String getOSVValue() { return Build.VERSION.RELEASE; }
    public static String getOaidValue() { return ""; }
    public static String getAndroidIdValue() { return ""; }
    public static String getDeviceMakeValue() { return Build.MANUFACTURER; }
    public static String getDeviceModelValue() { return Build.MODEL; }
    public static String getDeviceBrandValue() { return Build.BRAND; }
    public static String getUpdateValue() { return ""; }
    public static String getBootValue() { return ""; }
    public static String getGAIDValue() { return ""; }
    public static String getAppVersionValue() { return BYUtil.getVersionCode(BYUtil.getBundleName()); }
    public static String getAppStoreVer() { return ""; }
    public static String getRomVersion() { return Build.DISPLAY; }
    public static String getOsName() { return "android"; }
    public static String getOsVersionCode() { return String.valueOf(Build.VERSION.SDK_INT); }
    public static int getNetworkValue() { return 1; }
    public static int getOAIDSupport() { return 0; }
    public static int getOAIDSourceType() { return 0; }
    public static int getWechatVer() { return 0; }
    public static int getSWValue() { return BYDisplay.getScreenWPx(); }
    public static int getSHValue() { return BYDisplay.getScreenHPx(); }
    public static int getPPIValue() { return getDPIValue(); }
    public static int getDPIValue() { return BYDisplay.metrics().densityDpi; }
    public static float getDensityValue() { return BYDisplay.metrics().density; }
    public static int getCarrierValue() { return 0; }
    public static JSONArray getSupListValue() { return new JSONArray(); }
    public static boolean hasLocationPermission() { return false; }
    public static Location getBYLocation() { return null; }
}
