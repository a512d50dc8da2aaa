/* Stand-in for the MeiShu network SDK's AdConfigHolder: the SDK's settings (test mode off, source logo shown). */
package com.elvazo.ltsdk.art.base;

public final class AdConfigHolder {
    private static final AdConfig CONFIG = new AdConfig();

    private AdConfigHolder() {
    }

    public static AdConfig adConfig() {
        return CONFIG;
    }

    public static class AdConfig {
        public boolean test;
        public boolean logo = true;

        public boolean isTest() { return test; }
        public boolean showLogo() { return logo; }
    }
}
