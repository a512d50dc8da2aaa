/*
 * Forwards the BeiYe banner's events to BeiYeBannerAdapter: the received ad is the load success at
 * the banner's eCPM, no ad is the load failure, and exposure, click and close are the display
 * events.
 */
package com.elvazo.ltsdk.adapter.imp.beiye;

import com.elvazo.ltsdk.core.by.core.banner.BannerADListener;
import com.elvazo.ltsdk.core.by.util.ADError;

public final class BeiYeBannerCallback implements BannerADListener {
    public final BeiYeBannerAdapter adapter;

    public BeiYeBannerCallback(BeiYeBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADReceived() {
        adapter.callLoadSuccess(adapter.bannerAd.getEcpm(), "");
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
