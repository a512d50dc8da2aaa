/* Stand-in for the BeiYe network SDK's AdCacheManager: keeps the last models by slot in memory. */
package com.elvazo.ltsdk.core.by.util;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadPoolUtil;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class AdCacheManager {
    static final List<AdModel> CACHE = new ArrayList<>();

    public static synchronized void cache(AdModel model) {
        if (model != null) CACHE.add(model);
    }

    public static void execute(final BYBaseCallBack callBack) {
        BYThreadPoolUtil.execute(callBack::call);
    }

    public static boolean isDelayRender() { return false; }

    public static boolean canDismiss() { return true; }

    public static class AdReporter {
        public AdReporter(AdModel model) {
            Logger.debug("report " + (model == null ? null : model.title));
        }
    }

    public static class CacheRecord {
        public CacheRecord(AdModel model) {
            cache(model);
        }
    }
}
