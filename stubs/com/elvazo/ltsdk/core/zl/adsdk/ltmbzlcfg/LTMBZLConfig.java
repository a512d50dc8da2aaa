// Stand-in for the Aba network SDK (core.zl): the start configuration.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlcfg;

public final class LTMBZLConfig {
    private final String appId;

    private LTMBZLConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder limitPersonalAds(boolean limit) {
            return this;
        }

        public Builder customController(LTMBZLCustomController controller) {
            return this;
        }

        public LTMBZLConfig build() {
            return new LTMBZLConfig(appId);
        }
    }
}
