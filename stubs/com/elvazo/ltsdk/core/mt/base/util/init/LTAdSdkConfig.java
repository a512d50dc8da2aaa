// Stand-in for the RuiShi network SDK (core.mt): its init settings.
package com.elvazo.ltsdk.core.mt.base.util.init;

public class LTAdSdkConfig {
    public final String appId;
    public final String appKey;
    public final boolean enableLog;
    public final LTAdPrivateController privateController;

    private LTAdSdkConfig(Builder b) {
        appId = b.appId;
        appKey = b.appKey;
        enableLog = b.enableLog;
        privateController = b.privateController;
    }

    public static class Builder {
        private String appId;
        private String appKey;
        private boolean enableLog;
        private LTAdPrivateController privateController;

        public Builder setAppId(String appId) { this.appId = appId; return this; }

        public Builder setAppKey(String appKey) { this.appKey = appKey; return this; }

        public Builder setEnableLog(boolean enableLog) { this.enableLog = enableLog; return this; }

        public Builder setPrivateController(LTAdPrivateController c) { this.privateController = c; return this; }

        public LTAdSdkConfig build() { return new LTAdSdkConfig(this); }
    }
}
