/* Stand-in for the BeiYe network SDK's VideoPlayerCallback: player events, each optional. */
package com.elvazo.ltsdk.core.by.core.widget;

import com.elvazo.ltsdk.core.by.util.ADError;

public interface VideoPlayerCallback {
    default void start() { }
    default void onVideoInit() { }
    default void onVideoReady(long duration) { }
    default void onVideoProgress(long position) { }
    default void onVideoLoading() { }
    default void onVideoLoaded() { }
    default void onVideoComplete() { }
    default void onVideoError(ADError error) { }
    default void onVideoPause() { }
    default void onVideoResume() { }
    default void onVideoStop() { }
    default void onVideoRelease() { }
}
