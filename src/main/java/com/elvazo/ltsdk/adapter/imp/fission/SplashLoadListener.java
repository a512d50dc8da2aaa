/*
 * Receives Fission splash load callbacks for one SplashAdapter and turns them into its load
 * success or failure. onLoad only stores the returned splash; success is reported later in
 * onMaterialCached, once material is cached, with that ad's eCPM.
 */
package com.elvazo.ltsdk.adapter.imp.fission;

import com.elvazo.ltsdk.core.fs.api.interfaces.IFission;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionLoadManager;
import com.elvazo.ltsdk.core.fs.api.interfaces.IFissionSplash;

import java.util.List;

public final class SplashLoadListener implements IFissionLoadManager.AsyncSplashLoadListener {
    public final SplashAdapter adapter;

    public SplashLoadListener(SplashAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onLoad(List list) {
        if (list != null && !list.isEmpty()) {
            // Only the first item is kept; any further items in the list are ignored.
            this.adapter.splashAd = (IFissionSplash) list.get(0);
        } else {
            this.adapter.onLoadFail(0, "广告请求成功但无返回");
        }
    }

    public final void onError(int code, String message) {
        this.adapter.onLoadFail(code, message);
    }

    public final void onMaterialCached() {
        IFission iFissionSplash = this.adapter.splashAd;
        if (iFissionSplash != null) {
            double ecpm = iFissionSplash.getECpm();
            this.adapter.onBidResult(ecpm, "");
            return;
        }
        // Reached when caching finishes but onLoad stored no ad, for example after an empty list.
        this.adapter.onLoadFail(0, "not ad");
    }

    public final void onMaterialCacheFailed(int errorCode, String message) {
        this.adapter.onLoadFail(errorCode, message);
    }
}
