/*
 * Load callback for BiddingRewardVideoAdapter that turns the SDK result into the adapter's
 * callLoadSuccess, with the ad's eCPM, or into callLoadFail, with the SDK's error code and message.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import com.elvazo.ltadsdk.api.ad.AdError;
import com.elvazo.ltadsdk.api.ad.SYRewardVideoAd;
import com.elvazo.ltadsdk.api.listener.SYRewardVideoAdLoaderListener;

public final class RewardLoadListener implements SYRewardVideoAdLoaderListener {

    public final BiddingRewardVideoAdapter adapter;

    public RewardLoadListener(BiddingRewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardLoadSuccess(SYRewardVideoAd rewardVideoAd) {
        // The ad is stored before success is reported, so isReady() and show can already see it.
        adapter.rewardAd = rewardVideoAd;
        adapter.callLoadSuccess(rewardVideoAd.getEcpm(), "");
    }

    @Override
    public void onRewardLoadFail(AdError error) {
        adapter.callLoadFail(error.getCode(), error.getMessage());
    }
}
