/*
 * Starts background video caching on a shared thread pool and decides whether a prepared video has
 * buffered enough to play. When the pool rejects the download task, failure goes to the callback's
 * onCacheFailed on the main thread, not through the task.
 */
package com.elvazo.ltsdk.art.player;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.elvazo.ltsdk.art.core.utils.LogUtil;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;
import com.elvazo.ltsdk.art.core.utils.ThreadPools;
import com.elvazo.ltsdk.art.player.utils.MediaPlayerCallbackAdapter;

public class CacheMediaPlayerHelper {

    public static void cacheVideo(String pVideoUrl, CacheCallback callback) {
        // An empty or null URL is reported through onUrlEmpty, which requires the callback to be a
        // MediaPlayerCallbackAdapter.
        if (TextUtils.isEmpty(pVideoUrl)) {
            ((MediaPlayerCallbackAdapter) callback).onUrlEmpty();
            return;
        }
        boolean isStartSuccess = true;
        // The current time in milliseconds serves as the task id passed to CacheDownloadTask.
        final long taskId = System.currentTimeMillis();
        if (!ThreadPools.tryExecute(new CacheDownloadTask(0, 0, taskId, callback, pVideoUrl))) {
            isStartSuccess = false;
        }
        if (!isStartSuccess) {
            SdkHandler.runOnMainThread(new CacheCallbackRunnable(callback));
        }
    }

    /**
     * False when caching is off; a minimum of zero or less means ready as soon as caching is on.
     */
    public static boolean isCacheReady(boolean pIsCacheVideo, MediaPlayer pMediaPlayer, int pVideoPreparedCount, int pMinCacheDuration) {
        if (!pIsCacheVideo) {
            return false;
        }
        if (pMinCacheDuration > 0) {
            int duration = pMediaPlayer.getDuration();
            // Example: duration 20000 ms at 30 percent gives 6000; with a minimum of 8000 this is
            // not ready, while 100 percent is ready whatever the minimum.
            int videoPrepareProgress = duration * pVideoPreparedCount / 100;
            LogUtil.d("CacheMediaPlayerHelper", "videoPrepareProgress:" + duration + " percent:" + pVideoPreparedCount + " curCacheDur:" + videoPrepareProgress + " minCacheDuration:" + pMinCacheDuration);
            if (videoPrepareProgress < pMinCacheDuration && pVideoPreparedCount != 100) {
                return false;
            }
        }
        return true;
    }


    public interface CacheCallback {
        void onStartDownload();

        void onCacheFailed();

        void onCacheFinished(String videoPath, MediaPlayer preparedMediaPlayer, boolean fromCache);
    }
}
