/* Stand-in for the BeiYe network SDK's tracker registration (no tracking is sent). */
package com.elvazo.ltsdk.core.by.core;

import java.util.ArrayList;
import java.util.List;

public class AdLoader2 {
    final List<Object> configs = new ArrayList<>();

    public void register(AdHost host, Object trackConfig) {
        if (trackConfig != null) configs.add(trackConfig);
    }
}
