/* Stand-in for the MeiShu network SDK's IFullScreenMediaListener: the video events of a full-screen video. */
package com.elvazo.ltsdk.art.core.ad.fullscreenvideo;

public interface IFullScreenMediaListener {
    void onSkippedVideo();

    void onVideoCompleted();

    void onVideoError();

    void onVideoLoaded();

    void onVideoPause();

    void onVideoResume();

    void onVideoStart();
}
