/*
 * Receives SY native load results for a BiddingDrawAdapter. On success, the first native ad
 * replaces any express ad the owner held, and its eCPM is reported as the load price.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYNativeAd;
import com.elvazo.ltadsdk.api.listener.SYNativeAdLoaderListener;

import java.util.List;

public final class SyNativeLoadListener implements SYNativeAdLoaderListener {
    public final BiddingDrawAdapter owner;

    public SyNativeLoadListener(BiddingDrawAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeLoadFail(AdError adError) {
        owner.callLoadFail(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onNativeLoadSuccess(List list) {
        // A successful request with no ads is reported as a load failure with code 0. Any ads
        // after the first are ignored.
        if (list.isEmpty()) {
            owner.callLoadFail(0, "广告请求成功但无返回");
            return;
        }

        owner.nativeAd = (SYNativeAd) list.get(0);
        // Clearing expressAd keeps at most one of the two ad kinds set on the owner.
        owner.expressAd = null;

        owner.callLoadSuccess(owner.nativeAd.getEcpm(), "");

    }
}
