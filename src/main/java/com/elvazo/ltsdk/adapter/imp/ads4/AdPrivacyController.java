/*
 * Answers the ad SDK's privacy questions with fixed values: location, storage, audio recording,
 * app list, phone state and IMSI are refused, while Wi-Fi state, network state, Android ID and
 * GAID are allowed.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import com.elvazo.ltsdk.core.mt.base.util.init.LTAdPrivateController;
import com.elvazo.ltsdk.utils.kv.sql.KeyValueStore;

public final class AdPrivacyController extends LTAdPrivateController{
    @Override
    public final boolean isCanUseLocation() {
        return false;
    }
    @Override
    public final boolean canUseStoragePermission() {
        return false;
    }
    @Override
    public final boolean isCanUseWifiState() {
        return true;
    }
    @Override
    public final boolean isCanUseNetworkState() {
        return true;
    }
    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return false;
    }
    @Override
    public final boolean isCanReadAppList() {
        return false;
    }
    @Override
    public final boolean isCanUsePhoneState() {
        return false;
    }
    @Override
    public final boolean isCanUseImsi() {
        return false;
    }
    @Override
    public final boolean isCanUseAndroidId() {
        return true;
    }
    @Override
    public final boolean isCanUseGaid() {
        return true;
    }
    @Override
    public final String getOaid() {
        // The OAID is read from the shared key-value store under "oaid", asking for an empty
        // string as the default when nothing is stored.
        return KeyValueStore.getInstance().getString("oaid", "");
    }
}
