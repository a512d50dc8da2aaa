// Stand-in for the AdGain network SDK (gt.api): its init settings.
package com.elvazo.ltsdk.gt.api;

public class AdGainSdkConfig {
    public interface InitCallback {
        void onSuccess();

        void onFail(int code, String msg);
    }

    public final String appId;
    public final boolean showLog;
    public final InitCallback initCallback;
    public CustomController customController;

    private AdGainSdkConfig(Builder b) {
        appId = b.appId;
        showLog = b.showLog;
        initCallback = b.initCallback;
        customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private boolean showLog;
        private InitCallback initCallback;
        private CustomController customController = new CustomController();

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder showLog(boolean showLog) { this.showLog = showLog; return this; }

        public Builder setInitCallback(InitCallback callback) { this.initCallback = callback; return this; }

        public Builder customController(CustomController controller) { this.customController = controller; return this; }

        public AdGainSdkConfig build() { return new AdGainSdkConfig(this); }
    }
}
