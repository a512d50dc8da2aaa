/* Stand-in for the BeiYe network SDK's VideoPrerollMediaListener. */
package com.elvazo.ltsdk.core.by.core.videopreroll;

import com.elvazo.ltsdk.core.by.util.ADError;

public interface VideoPrerollMediaListener {
    void onVideoInit(VideoPrerollADView view);

    void onVideoStart(VideoPrerollADView view);

    void onVideoPause(VideoPrerollADView view);

    void onVideoReady(VideoPrerollADView view, long duration);

    void onVideoLoading(VideoPrerollADView view);

    void onVideoError(VideoPrerollADView view, ADError error);

    void onVideoComplete(VideoPrerollADView view);
}
