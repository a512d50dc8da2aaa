// Stand-in for the AdGain network SDK (gt.api): switches its background services on and off.
package com.elvazo.ltsdk.gt.api.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {
    public static final Map<String, Boolean> services = new ConcurrentHashMap<>();

    public static void updateService(String name, boolean on) {
        services.put(name, on);
    }
}
