/*
 * Forwards reward-video callbacks from the SDK to the RewardVideoAdapter it was built with.
 * onAdLoaded only stores the ad, and load success is reported later in onResourceReady, priced
 * from the ad's ECPM. A missing ad at either step becomes a load failure.
 */
package com.elvazo.ltsdk.adapter.imp.ad;

import com.elvazo.ltsdk.core.kat.mob.ad.TemplateAd;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.RewardAdListener;
import com.elvazo.ltsdk.core.kat.mob.ad.listener.RewardInfo;

public final class RewardVideoListener implements RewardAdListener {

    public final RewardVideoAdapter adapter;

    public RewardVideoListener(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadError(int code, String msg) {
        adapter.callLoadFail(code, msg);
    }

    @Override
    public void onShowError(int code, String msg) {
        adapter.callShowFail(code, msg);
    }

    @Override
    public void onAdLoaded(TemplateAd templateAd) {
        if (templateAd != null) {
            // Only stores the ad; success waits for onResourceReady.
            adapter.ad = templateAd;
        } else {
            adapter.callLoadFail(0, "ad obj = null");
        }
    }

    @Override
    public void onResourceReady() {
        if (adapter.ad != null) {
            // The integer ECPM is passed on as the price, for example 150 becomes 150.0, with an
            // empty second argument.
            int price = adapter.ad.getAdControllerProxy().getECPM();
            adapter.callLoadSuccess(price, "");
        } else {
            // If onResourceReady arrives when no ad was stored, it is reported as a load failure.
            adapter.callLoadFail(0, "ad obj = null");
        }
    }

    @Override
    public void onAdExposure() {
        adapter.callAdShow();
    }

    @Override
    public void onAdExposureFailed(int code, String msg) {
        adapter.callShowFail(code, msg);
    }

    @Override
    public void onAdClicked() {
        adapter.callAdClick();
    }

    @Override
    public void onAdClosed() {
        adapter.callAdClose();
    }

    @Override
    public void onAdSkipped() {
        adapter.callAdSkip();
    }

    @Override
    public void onRewardVerify(RewardInfo rewardInfo) {
        // The RewardInfo contents are not passed to the adapter.
        adapter.callRewardVerify();
    }

    @Override
    public void onVideoPlayEnd() {
    }
}
