/*
 * Receives the AdGain native load for NativeDrawAdapter: the first ad becomes nativeAdData and is
 * reported at its ECPM; an empty list is a load failure.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import com.elvazo.ltsdk.gt.api.NativeAdData;
import com.elvazo.ltsdk.gt.api.NativeUnifiedAd;

import java.util.List;

public final class NativeLoadListener implements NativeUnifiedAd.Listener {
    public final NativeDrawAdapter adapter;

    public NativeLoadListener(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(List<NativeAdData> ads) {
        if (ads == null || ads.isEmpty()) {
            adapter.callLoadFail(0, "native ad list is empty");
            return;
        }
        adapter.nativeAdData = ads.get(0);
        adapter.callLoadSuccess(adapter.nativeAdData.getEcpm(), "");
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        adapter.callLoadFail(code, msg);
    }
}
