/*
 * Forwards the BeiYe interstitial's events to BeiYeInterstitialAdapter: the received ad is the load
 * success at the ad's eCPM, no ad is the load failure, and exposure, click and close are the
 * display events.
 */
package com.elvazo.ltsdk.adapter.imp.beiye;

import com.elvazo.ltsdk.core.by.core.interstitial.InterstitialADListener;
import com.elvazo.ltsdk.core.by.util.ADError;

public final class BeiYeInterstitialCallback implements InterstitialADListener {
    public final BeiYeInterstitialAdapter adapter;

    public BeiYeInterstitialCallback(BeiYeInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADReceived() {
        adapter.callLoadSuccess(adapter.interstitialAd.getEcpm(), "");
    }

    @Override
    public void onNoAD(ADError error) {
        adapter.callLoadFail(error == null ? 0 : error.code, error == null ? "load fail" : error.msg);
    }

    @Override
    public void onADExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onADClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onADClosed() {
        adapter.callAdClose();
    }
}
