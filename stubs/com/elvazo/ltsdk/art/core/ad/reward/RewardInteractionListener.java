/* Stand-in for the MeiShu network SDK's RewardInteractionListener: the events of a shown reward video, with the reward. */
package com.elvazo.ltsdk.art.core.ad.reward;

import com.elvazo.ltsdk.art.core.loader.InteractionListener;

import java.util.Map;

public interface RewardInteractionListener extends InteractionListener {
    void onReward(Map<String, Object> rewardInfo);
}
