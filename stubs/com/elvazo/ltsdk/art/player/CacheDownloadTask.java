/* Stand-in for the MeiShu network SDK's CacheDownloadTask: downloads a video into the temp folder and reports the cached file. */
package com.elvazo.ltsdk.art.player;

import com.elvazo.ltsdk.art.core.domain.HttpResponse;
import com.elvazo.ltsdk.art.core.utils.HttpClient;
import com.elvazo.ltsdk.art.core.utils.SdkHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CacheDownloadTask implements Runnable {
    private final long taskId;
    private final CacheMediaPlayerHelper.CacheCallback callback;
    private final String url;

    public CacheDownloadTask(int retry, int index, long taskId, CacheMediaPlayerHelper.CacheCallback callback, String url) {
        this.taskId = taskId;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        callback.onStartDownload();
        File file = new File(System.getProperty("java.io.tmpdir"), "lt_video_" + Integer.toHexString(url.hashCode()));
        boolean fromCache = file.exists();
        try {
            if (!fromCache) {
                HttpResponse<byte[]> response = HttpClient.fetch(url);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(response.getResponseBody());
                }
            }
            SdkHandler.runOnMainThread(() -> callback.onCacheFinished(file.getAbsolutePath(), null, fromCache));
        } catch (IOException e) {
            SdkHandler.runOnMainThread(new CacheCallbackRunnable(callback));
        }
    }
}
