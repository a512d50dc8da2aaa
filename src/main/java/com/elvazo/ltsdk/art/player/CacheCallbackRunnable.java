/*
 * Wraps a cache callback so it can be posted to the main thread and report only onCacheFailed when
 * run.
 */
package com.elvazo.ltsdk.art.player;

import com.elvazo.ltsdk.art.core.safe.SafeRunnable;

public class CacheCallbackRunnable extends SafeRunnable {
    public final CacheMediaPlayerHelper.CacheCallback callback;

    public CacheCallbackRunnable(CacheMediaPlayerHelper.CacheCallback pCacheCallback) {
        this.callback = pCacheCallback;
    }

    @Override
    public void safeRun() {
        callback.onCacheFailed();
    }
}
