// Stand-in for the AdGain network SDK (gt.api): the SDK's own device id, made once per install.
package com.elvazo.ltsdk.gt.api.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvazo.ltsdk.gt.api.AdGainSdk;

import java.util.UUID;

public class DeviceUidManager {
    private static final DeviceUidManager INSTANCE = new DeviceUidManager();

    public static DeviceUidManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceUid() {
        SharedPreferences sp = AdGainSdk.getInstance().getContext().getSharedPreferences("adgain_uid", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            sp.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
