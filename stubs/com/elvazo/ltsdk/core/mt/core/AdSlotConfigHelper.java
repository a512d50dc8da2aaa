// Stand-in for the RuiShi network SDK (core.mt): keeps slot configs by trace id and converts them to request params.
package com.elvazo.ltsdk.core.mt.core;

import com.elvazo.ltsdk.core.mt.core.config.LTAdSlotConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdSlotConfigHelper {
    public static final Map<String, LTAdSlotConfig> configs = new ConcurrentHashMap<>();

    public static void saveTrace(String traceId, LTAdSlotConfig config) {
        cacheConfig(traceId, config);
    }

    public static void cacheConfig(String trackId, LTAdSlotConfig config) {
        if (trackId != null && config != null) {
            configs.put(trackId, config);
        }
    }

    public static AdSlotParams toAdSlotParams(LTAdSlotConfig config, int adType) {
        AdSlotParams params = new AdSlotParams();
        params.adType = adType;
        if (config != null) {
            params.slotId = config.getSlotID();
            params.tolerateTime = config.getTolerateTime();
        }
        return params;
    }
}
