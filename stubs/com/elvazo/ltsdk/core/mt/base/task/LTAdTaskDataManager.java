// Stand-in for the RuiShi network SDK (core.mt): keeps loaded native ads by their task id for later queries.
package com.elvazo.ltsdk.core.mt.base.task;

import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;
import com.elvazo.ltsdk.core.mt.core.NativeAdQueryCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LTAdTaskDataManager {
    private static final LTAdTaskDataManager INSTANCE = new LTAdTaskDataManager();
    private final Map<String, LTAdNativeAdvert> tasks = new ConcurrentHashMap<>();
    private String trackId;

    public static LTAdTaskDataManager getInstance() {
        return INSTANCE;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void putTask(String taskId, LTAdNativeAdvert advert) {
        tasks.put(taskId, advert);
    }

    public void queryAdsInfo(List<String> taskIds, NativeAdQueryCallback callback) {
        List<LTAdNativeAdvert> found = new ArrayList<>();
        if (taskIds != null) {
            for (String id : taskIds) {
                LTAdNativeAdvert advert = tasks.get(id);
                if (advert != null) {
                    found.add(advert);
                }
            }
        }
        callback.onQueried(found);
    }
}
