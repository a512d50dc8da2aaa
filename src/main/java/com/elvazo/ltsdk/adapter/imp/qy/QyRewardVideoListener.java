/*
 * Forwards QY rewarded-video events to QyRewardVideoAdapter. Load failures and playback errors go
 * to separate notifications, and a successful load marks the adapter ready and reports the
 * loader's ECPM as its price.
 */
package com.elvazo.ltsdk.adapter.imp.qy;

import com.elvazo.ltsdk.core.qy.ads.LTAdQYError;
import com.elvazo.ltsdk.core.qy.ads.rewardvideo.LTAdQYRewardVideoEventListener;

public final class QyRewardVideoListener implements LTAdQYRewardVideoEventListener {
    public final QyRewardVideoAdapter adapter;

    public QyRewardVideoListener(QyRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADExposed() {
        adapter.callAdShow();
    }

    @Override
    public void onRewards() {
        adapter.callRewardVerify();
    }

    @Override
    public void onADClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onADClosed() {
        adapter.callAdClose();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onADFailed(LTAdQYError error) {
        // A null error is reported as code -1 with a generic message.
        if (error != null) {
            adapter.callLoadFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            adapter.callLoadFail(-1, "Unknown error");
        }
    }

    @Override
    public void onADError(LTAdQYError error) {
        // Errors here go to callShowFail, while onADFailed goes to callLoadFail.
        if (error != null) {
            adapter.callShowFail(error.getErrorCode(), error.getErrorMsg());
        } else {
            adapter.callShowFail(-1, "Unknown error");
        }
    }

    @Override
    public void onADLoaded() {
        // The flag is set before callLoadSuccess, so isReady is already true when listeners hear of
        // the load.
        adapter.rewardVideoReady = true;
        int price = adapter.rewardVideo.getECPM();
        adapter.callLoadSuccess(price, "");
    }
}
