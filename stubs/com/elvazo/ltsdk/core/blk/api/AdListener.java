// Stand-in for the BLK network SDK's ad callbacks, shared by every format; only a reward video grants a reward.
package com.elvazo.ltsdk.core.blk.api;

public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int code, String message);

    void onAdShow();

    void onAdClick();

    void onAdClose();

    default void onReward() {
    }
}
