/* Stand-in for the BeiYe network SDK's RewardVideoADListener. */
package com.elvazo.ltsdk.core.by.core.rewardvideo;

import com.elvazo.ltsdk.core.by.listener.BaseListener;

public interface RewardVideoADListener extends BaseListener {
    void onADLoad();

    void onVideoCached();

    default void onVideoComplete() { }

    default void onReward(LTAdRewardResult result) { }
}
