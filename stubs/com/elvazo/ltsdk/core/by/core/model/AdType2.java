/* Stand-in for the BeiYe network SDK's ad type constants. */
package com.elvazo.ltsdk.core.by.core.model;

public enum AdType2 {
    SPLASH, BANNER, INTERSTITIAL, REWARD, NATIVE, FEED, LETTER, PREROLL
}
