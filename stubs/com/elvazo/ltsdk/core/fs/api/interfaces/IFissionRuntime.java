// Stand-in for the Fission (FeiSuo) network SDK's runtime: the device and user data the host hands to the SDK.
package com.elvazo.ltsdk.core.fs.api.interfaces;

public interface IFissionRuntime {
    boolean isLogin();

    String getUid();

    int getDeviceType();

    double getLongitude();

    double getLatitude();

    int getNetworkType();

    int getCarrier();

    String getAndroidId();

    String getImei();

    String getOAid();

    String getMac();
}
