/* Stand-in for the MeiShu network SDK's RewardAdMediaListener: the video events of a reward video. */
package com.elvazo.ltsdk.art.core.ad.reward;

public interface RewardAdMediaListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoLoaded();

    void onSkippedVideo();

    void onVideoCompleted();

    void onVideoError();
}
