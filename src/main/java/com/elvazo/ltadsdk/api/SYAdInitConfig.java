/*
 * Holds the SDK's start-up settings, set only through Builder, whose setters write into one config
 * object that build returns; Ext holds arbitrary values by string key.
 */
package com.elvazo.ltadsdk.api;

import java.util.HashMap;
import java.util.Map;

/** The host's start-up settings for the SY ad SDK: app id and secret, privacy controller, debug log, extras. */
public class SYAdInitConfig {
    /**
     * Starts as an empty string; a builder call can replace it, null included.
     */
    private String appId = "";
    private String appSecret = "";
    /**
     * Stays null unless the builder sets it, as do controller and ext.
     */
    private String wxAppId;
    private SYCustomController controller;
    private boolean debug;
    /**
     * Defaults to true, unlike debug, which starts false.
     */
    private boolean allowShowNotification = true;
    private Ext ext;

    public String getAppId() { return appId; }
    public String getAppSecret() { return appSecret; }
    public String getWxAppId() { return wxAppId; }
    public SYCustomController getController() { return controller; }
    public boolean isDebug() { return debug; }
    public boolean getAllowShowNotification() { return allowShowNotification; }
    public Ext getExt() { return ext; }

    /** Free-form extra values the host passes to the SDK. */
    public static class Ext {
        private final Map<String, Object> values = new HashMap<>();

        /**
         * Returns this for chaining; a repeated key replaces the earlier value.
         */
        public Ext addExtValue(String key, Object value) {
            values.put(key, value);
            return this;
        }

        /**
         * Gives null both for a missing key and for a stored null.
         */
        public Object getExtValue(String key) {
            return values.get(key);
        }
    }

    public static class Builder {
        private final SYAdInitConfig config = new SYAdInitConfig();

        public Builder setAppId(String appId) { config.appId = appId; return this; }
        public Builder setAppSecret(String appSecret) { config.appSecret = appSecret; return this; }
        public Builder setWxAppId(String wxAppId) { config.wxAppId = wxAppId; return this; }
        public Builder setCustomController(SYCustomController controller) { config.controller = controller; return this; }
        public Builder setDebug(boolean debug) { config.debug = debug; return this; }
        public Builder setAllowShowNotification(boolean allow) { config.allowShowNotification = allow; return this; }
        public Builder setExt(Ext ext) { config.ext = ext; return this; }
        /**
         * Returns the same object on every call, so setters used after build change configs
         * already handed out.
         */
        public SYAdInitConfig build() { return config; }
    }
}
