/*
 * Receives the SY banner load result for its SyBannerAdapter. Failure forwards the SDK's code and
 * message. Success stores the ad on the owner and reports its eCPM as the load price.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYBannerAd;
import com.elvazo.ltadsdk.api.listener.SYBannerAdLoaderListener;

public final class SyBannerLoadListener implements SYBannerAdLoaderListener {
    public final SyBannerAdapter owner;

    public SyBannerLoadListener(SyBannerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onBannerLoadFail(AdError adError) {
        owner.callLoadFail(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onBannerLoadSuccess(SYBannerAd syBannerAd) {
        owner.bannerAd = syBannerAd;
        owner.callLoadSuccess(syBannerAd.getEcpm(), "");
    }
}
