/*
 * Implements IFissionRuntime with fixed values: logged out, an empty string for every ID, zero for
 * coordinates, network type and carrier, and a device type of 1. No method reads any state, so
 * every call returns the same result.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionRuntime;

// Hands no device or user data to the Fission SDK.
public final class EmptyFissionRuntime implements IFissionRuntime {
    public boolean isLogin() {
        return false;
    }

    public String getUid() {
        return "";
    }

    public int getDeviceType() {
        return 1;
    }

    public double getLongitude() {
        return 0.0d;
    }

    public double getLatitude() {
        return 0.0d;
    }

    public int getNetworkType() {
        return 0;
    }

    public int getCarrier() {
        return 0;
    }

    public String getAndroidId() {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getOAid() {
        return "";
    }

    public String getMac() {
        return "";
    }
}
