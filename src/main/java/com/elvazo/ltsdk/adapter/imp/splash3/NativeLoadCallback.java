/*
 * Receives the self-rendered native ad result for NativeDrawAdapter. The first NativeADData is
 * stored in the adapter before success is reported with its eCPM. An empty or null list, or a
 * no-ad error, becomes a load failure.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import com.elvazo.ltsdk.core.by.core.nativ.NativeADData;
import com.elvazo.ltsdk.core.by.core.nativ.NativeADListener;
import com.elvazo.ltsdk.core.by.util.ADError;

import java.util.List;

public final class NativeLoadCallback implements NativeADListener {
    public final NativeDrawAdapter nativeAdapter;

    public NativeLoadCallback(NativeDrawAdapter nativeAdapter) {
        this.nativeAdapter = nativeAdapter;
    }

    @Override
    public final void onADLoaded(List list) {
        if (list == null || list.isEmpty()) {
            nativeAdapter.callLoadFail(0, "广告请求成功但无返回");
            return;
        }
        // Only the first element is used; the adapter requests one ad with loadAD(1).
        nativeAdapter.nativeAdData = (NativeADData) list.get(0);
        // Clearing expressAdView makes the adapter treat the ad as self-rendered: isExpress
        // returns false and getDrawAdDataSource returns data.
        nativeAdapter.expressAdView = null;
        nativeAdapter.callLoadSuccess(nativeAdapter.nativeAdData.getECPM(), "");
    }

    @Override
    public final void onNoAD(ADError error) {
        // A null error is reported as code 0 with message "load fail".
        nativeAdapter.callLoadFail(error == null ? 0 : error.code, error == null ? "load fail" : error.msg);
    }
}
