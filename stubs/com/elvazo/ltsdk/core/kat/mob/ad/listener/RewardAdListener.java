// Stand-in for the ShangTui network SDK (core.kat): the listener of a reward video ad.
package com.elvazo.ltsdk.core.kat.mob.ad.listener;

public interface RewardAdListener extends AdListener {
    void onRewardVerify(RewardInfo rewardInfo);

    void onVideoPlayEnd();
}
