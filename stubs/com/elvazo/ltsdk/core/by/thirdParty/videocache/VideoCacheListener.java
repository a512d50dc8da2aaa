/* Stand-in for the AndroidVideoCache copy bundled in the BeiYe network SDK (its CacheListener). */
package com.elvazo.ltsdk.core.by.thirdParty.videocache;

import java.io.File;

public interface VideoCacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
