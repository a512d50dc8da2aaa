/* Stand-in for the BeiYe network SDK's TimeoutConfig. */
package com.elvazo.ltsdk.core.by.util;

import com.elvazo.ltsdk.core.by.core.model.AdSlotType;

public class TimeoutConfig {
    public static int getRenderTimeout(AdSlotType type) { return 5000; }
}
