/* Stand-in for the BeiYe network SDK's AdImageUrlBuilder: no local cache, URLs are used as given. */
package com.elvazo.ltsdk.core.by.util;

import android.content.Context;

import com.elvazo.ltsdk.core.by.core.model.AdImageSource;
import com.elvazo.ltsdk.core.by.thirdParty.videocache.HttpProxyCacheServer;

public class AdImageUrlBuilder {
    private static final HttpProxyCacheServer PROXY = new HttpProxyCacheServer();

    public static String build(Context context, AdImageSource source) { return source.url; }

    public static String buildUrl(Context context, String url, boolean cacheOnly) { return url; }

    public static String getGlideCacheFile(Context context, String url) { return ""; }

    public static String getVideoPlayUrl(Context context, String url) { return url; }

    public static HttpProxyCacheServer getProxy(Context context) { return PROXY; }

    public static HttpProxyCacheServer getPreCacheProxy(Context context) { return PROXY; }

    public static HttpProxyCacheServer getCacheProxy(Context context) { return PROXY; }

    public static void preload(HttpProxyCacheServer proxy, String url) { }
}
