/*
 * Forwards QY banner events to QingYunBannerAdapter. A successful load marks the adapter ready and reports the ad's
 * ECPM as its price.
 */
package com.elvazo.ltsdk.adapter.imp.qingyun;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.banner.LTAdQYBannerEventListener;

public final class QingYunBannerListener implements LTAdQYBannerEventListener {
    public final QingYunBannerAdapter adapter;

    public QingYunBannerListener(QingYunBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADLoaded() {
        // ready is set before callLoadSuccess, so anything that reacts to the success already sees
        // isReady return true.
        adapter.ready = true;
        // The price is read from the adapter's bannerAd field, which holds the banner that loadAd
        // built with this listener.
        int price = adapter.bannerAd.getECPM();
        adapter.callLoadSuccess(price, "");
    }

    @Override
    public void onADFailed(LTAdQYError error) {
        // A non-null error passes on the SDK's own code and message.
        if (error != null) {
            adapter.callLoadFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            // A null error still ends the load as a failure, with code -1 and a fixed message, so
            // every load reports a result.
            adapter.callLoadFail(-1, "Unknown error");
        }
    }

    @Override
    public void onADExposed() {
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
