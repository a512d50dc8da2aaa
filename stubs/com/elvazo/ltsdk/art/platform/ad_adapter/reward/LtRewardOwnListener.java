/* Stand-in for the MeiShu network SDK's LtRewardOwnListener: what an own reward video delegate reports to its adapter. */
package com.elvazo.ltsdk.art.platform.ad_adapter.reward;

import com.elvazo.ltsdk.art.core.ad.reward.RewardVideoAd;
import com.elvazo.ltsdk.art.core.utils.AdError;

public interface LtRewardOwnListener {
    void onLoadSuccess(RewardVideoAd ad);

    void onLoadFail(AdError adError);

    void onVideoLoaded(RewardVideoAd ad);

    void onAdFail(RewardVideoAd ad, AdError adError, int renderFailWay);

    void onRenderSuccess(RewardVideoAd ad);
}
