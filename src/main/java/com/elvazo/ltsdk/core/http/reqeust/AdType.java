/*
 * Ad formats, each paired with an integer read by getValue, from SPLASH (1) to REWARD_VIDEO (5).
 */
package com.elvazo.ltsdk.core.http.reqeust;

public enum AdType {
    SPLASH(1),
    DRAW(2),
    BANNER(3),
    INTERSTITIAL(4),
    REWARD_VIDEO(5);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
