// Stand-in for the AdGain network SDK (gt.api): client facts.
package com.elvazo.ltsdk.gt.api.share.common;

import android.content.pm.PackageManager;

import com.elvazo.ltsdk.gt.api.AdGainSdk;

public class ClientMetadata {
    public static PackageManager getAdGainPackManager() {
        return AdGainSdk.getInstance().getContext().getPackageManager();
    }
}
