package com.elvazo.ltsdk.core.bean.response;

import com.google.gson.Gson;

/**
 * A slot's mediation configuration as the loaders get it.
 */
public class ConfigModel {

    private final Config.MediaSiteBean mediaSiteBean;

    public ConfigModel(Config.MediaSiteBean mediaSiteBean) {
        this.mediaSiteBean = mediaSiteBean;
    }

    /** Reads the server's JSON reply; null when the reply carries no slot. */
    public static ConfigModel parse(String json) {
        Config config = new Gson().fromJson(json, Config.class);
        return config == null || config.getData() == null ? null : new ConfigModel(config.getData());
    }

    public Config.MediaSiteBean getMediaSiteBean() {
        return mediaSiteBean;
    }
}
