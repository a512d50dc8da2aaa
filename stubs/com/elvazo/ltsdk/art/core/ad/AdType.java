/* Stand-in for the MeiShu network SDK's AdType: the ad formats with their numeric values. */
package com.elvazo.ltsdk.art.core.ad;

public enum AdType {
    SPLASH(1), INTERSTITIAL(2), BANNER(3), REWARD(4), FULLSCREEN(5), DRAW(6), RECYCLER(7), PASTER(8);

    private final int value;

    AdType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
