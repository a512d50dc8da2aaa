// Stand-in for the AdGain network SDK (gt.api): downloads an app package; the stand-in keeps the links it was asked for as running downloads.
package com.elvazo.ltsdk.gt.api.base.common;

import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;
import com.elvazo.ltsdk.gt.api.base.utils.PointEventUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadAPK {
    private static final Set<String> downloading = ConcurrentHashMap.newKeySet();

    public static boolean isDownloading(String url) {
        return url != null && downloading.contains(url);
    }

    public static void downloadApk(String url, AdgainAdUnit unit) {
        if (url == null) return;
        downloading.add(url);
        PointEventUtils.sendPointEvent("download_start", "", unit, null, point -> point.setFinal_url(url));
    }
}
