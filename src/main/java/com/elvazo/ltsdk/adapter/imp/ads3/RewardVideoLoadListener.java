/*
 * Receives the result of a rewarded video request for RewardVideoAdapter. A non-null ad is stored
 * on the adapter and its eCPM is reported. An error or a null ad goes to callLoadFail.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLRewardVideo;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.LTMBZLAdNative;

/**
 * 描述: 激励广告 - 加载回调
 */
public final class RewardVideoLoadListener implements LTMBZLAdNative.RewardVideoAdLoadListener {

    public final RewardVideoAdapter adapter;

    public RewardVideoLoadListener(RewardVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        adapter.callLoadFail(code, message);
    }

    @Override
    public void onRewardVideoAdLoad(LTMBZLRewardVideo ad) {
        // A success callback with no ad is still treated as a load failure with code 0.
        if (ad == null) {
            adapter.callLoadFail(0, "load success but ad is null");
            return;
        }
        // 广告加载成功
        adapter.rewardVideoAd = ad;
        adapter.callLoadSuccess(adapter.rewardVideoAd.getEcpm(), "");
    }
}
