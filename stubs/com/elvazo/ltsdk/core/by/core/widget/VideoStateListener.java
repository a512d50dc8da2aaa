/* Stand-in for the BeiYe network SDK's VideoStateListener (splash player events). */
package com.elvazo.ltsdk.core.by.core.widget;

import com.elvazo.ltsdk.core.by.util.ADError;

public interface VideoStateListener {
    default void start() { }
    default void onComplete() { }
    default void onProgress(long position) { }
    default void onError(ADError error) { }
    default void onPause() { }
    default void onResume() { }
    default void onBufferStart() { }
    default void onBufferEnd() { }
    default void onRelease() { }
}
