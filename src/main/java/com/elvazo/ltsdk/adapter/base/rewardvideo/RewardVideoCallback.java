package com.elvazo.ltsdk.adapter.base.rewardvideo;

/**
 * The relay that takes a reward video adapter's load outcome back to its loader.
 */
public interface RewardVideoCallback {

    void onLoaded(BaseRewardVideoAdapter adapter);

    void onFail(int code, String message);
}
