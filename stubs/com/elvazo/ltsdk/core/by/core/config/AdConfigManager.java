/* Stand-in for the BeiYe network SDK's AdConfigManager: the media id and key given at init. */
package com.elvazo.ltsdk.core.by.core.config;

public class AdConfigManager {
    private static final AdConfigManager INSTANCE = new AdConfigManager();
    String mediaId;
    String mediaKey;

    public static AdConfigManager getInstance() { return INSTANCE; }

    public String getMediaId() { return mediaId; }

    public String getMediaKey() { return mediaKey; }
}
