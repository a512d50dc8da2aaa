/*
 * Forwards the AdGain banner ad's events to BannerAdapter: a load is priced from the ad's ECPM;
 * show, click and close reach the host.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import com.elvazo.ltsdk.gt.api.BannerAd;

public final class BannerLoadListener implements BannerAd.Listener {
    public final BannerAdapter adapter;

    public BannerLoadListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded() {
        adapter.callLoadSuccess(adapter.bannerAd.getEcpm(), "");
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        adapter.callLoadFail(code, msg);
    }

    @Override
    public void onAdShow() {
        adapter.callAdShow();
    }

    @Override
    public void onAdClick() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClose() {
        adapter.callAdClose();
    }
}
