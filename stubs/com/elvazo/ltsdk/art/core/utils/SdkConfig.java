/* Stand-in for the MeiShu network SDK's SdkConfig: the event report level (0: no event reports). */
package com.elvazo.ltsdk.art.core.utils;

public final class SdkConfig {
    public static int reportLevel = 0;

    private SdkConfig() {
    }
}
