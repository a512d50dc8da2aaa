/* Stand-in for the MeiShu network SDK's MediaPlayerCallbackAdapter: a cache callback with no-op methods, plus the empty-URL case. */
package com.elvazo.ltsdk.art.player.utils;

import android.media.MediaPlayer;

import com.elvazo.ltsdk.art.player.CacheMediaPlayerHelper;

public class MediaPlayerCallbackAdapter implements CacheMediaPlayerHelper.CacheCallback {
    public void onUrlEmpty() { }

    @Override public void onStartDownload() { }
    @Override public void onCacheFailed() { }
    @Override public void onCacheFinished(String videoPath, MediaPlayer preparedMediaPlayer, boolean fromCache) { }
}
