/*
 * Receives the SY interstitial load result for its SyInterstitialAdapter. Failure forwards the
 * SDK's code and message. Success stores the ad on the owner and reports its eCPM as the load
 * price.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYInterstitialAd;
import com.elvazo.ltadsdk.api.listener.SYInterstitialAdLoaderListener;

public final class SyInterstitialLoadListener implements SYInterstitialAdLoaderListener {
    public final SyInterstitialAdapter owner;

    public SyInterstitialLoadListener(SyInterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onInterstitialLoadFail(AdError adError) {
        owner.callLoadFail(adError.getCode(), adError.getMessage());
    }

    @Override
    public final void onInterstitialLoadSuccess(SYInterstitialAd syInterstitialAd) {
        // The ad is stored before callLoadSuccess, so isReady and show already see it when the
        // success is handled.
        owner.interstitialAd = syInterstitialAd;
        owner.callLoadSuccess(syInterstitialAd.getEcpm(), "");
    }

}
