/* Stand-in for the MeiShu network SDK's price reading: a source's ecpm as a number (0 when missing). */
package com.elvazo.ltsdk.art.platform.custom;

import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;

public final class Prices {
    private Prices() {
    }

    public static int of(SdkAdInfo info) {
        try {
            return Integer.parseInt(info.getEcpm());
        } catch (Exception e) {
            return 0;
        }
    }
}
