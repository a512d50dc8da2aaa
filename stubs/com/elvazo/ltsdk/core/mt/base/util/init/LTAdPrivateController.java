// Stand-in for the RuiShi network SDK (core.mt): the host's privacy switches.
package com.elvazo.ltsdk.core.mt.base.util.init;

public abstract class LTAdPrivateController {
    public boolean isCanUseLocation() { return true; }

    public boolean canUseStoragePermission() { return true; }

    public boolean isCanUseWifiState() { return true; }

    public boolean isCanUseNetworkState() { return true; }

    public boolean isCanUsePermissionRecordAudio() { return true; }

    public boolean isCanReadAppList() { return true; }

    public boolean isCanUsePhoneState() { return true; }

    public boolean isCanUseImsi() { return true; }

    public boolean isCanUseAndroidId() { return true; }

    public boolean isCanUseGaid() { return true; }

    public String getOaid() { return ""; }
}
