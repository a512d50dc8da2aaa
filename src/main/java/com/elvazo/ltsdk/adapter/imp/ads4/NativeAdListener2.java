/*
 * Receives the native ad load result for a NativeDrawAdapter: a non-null advert is stored in
 * nativeAdvert and, when it carries ad data, reported as loaded at that data's price.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.core.config.LTAdAdError;
import com.elvazo.ltsdk.core.mt.core.natives.LTAdNativeADListener;

public final class NativeAdListener2 implements LTAdNativeADListener {

    public final NativeDrawAdapter adapter;
    
    public NativeAdListener2(final NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoadSuccess(final LTAdNativeAdvert advert) {
        // A null advert is reported as a failure even though the SDK took the success path.
        if (advert == null) {
            adapter.callLoadFail(0, "load success but ad is null");
            return;
        }
        // Stored before the data check, so nativeAdvert is set even when the load is then reported
        // as failed.
        adapter.nativeAdvert = advert;
        if (advert.getVlionNativeAdData() != null) {
            adapter.callLoadSuccess(advert.getVlionNativeAdData().getPrice(), "");
        } else {
            adapter.callLoadFail(0, "adData = null");
        }

    }

    @Override
    public final void onAdLoadFailure(final LTAdAdError error) {
        adapter.callLoadFail(0, error != null ? error.getFullErrorInfo() : "unknown error");
    }
}
