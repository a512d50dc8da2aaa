/* Stand-in for the MeiShu network SDK's CustomFactory: the cache of ADN init loaders by class name. */
package com.elvazo.ltsdk.art.platform.custom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CustomFactory {
    private static final Map<String, CustomInitLoader> INIT_LOADERS = new ConcurrentHashMap<>();

    private CustomFactory() {
    }

    public static CustomInitLoader getInitLoader(String key) {
        return INIT_LOADERS.get(key);
    }

    public static void putInitLoader(String key, CustomInitLoader loader) {
        INIT_LOADERS.put(key, loader);
    }
}
