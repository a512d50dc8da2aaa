/* Stand-in for the BeiYe network SDK's VideoProgressListener. */
package com.elvazo.ltsdk.core.by.listener;

public interface VideoProgressListener {
    void onProgress(int index, long current, long duration);
}
