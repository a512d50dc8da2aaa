/* Stand-in for the AndroidVideoCache copy bundled in the BeiYe network SDK: nothing is cached; URLs play directly. */
package com.elvazo.ltsdk.core.by.thirdParty.videocache;

public class HttpProxyCacheServer {
    public boolean isCached(String url) { return false; }

    public String getProxyUrl(String url) { return url; }

    public void unregisterCacheListener(VideoCacheListener listener, String url) { }
}
