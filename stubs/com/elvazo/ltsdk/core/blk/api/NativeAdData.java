// Stand-in for the BLK network SDK's self-render ad data.
package com.elvazo.ltsdk.core.blk.api;

import java.util.List;

public interface NativeAdData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    List getImageList();

    int getAdInteractiveType();

    int getVideoWidth();

    int getVideoHeight();

    long getVideoDuration();

    void setVideoMute(boolean mute);

    AdAppInfo getAdAppInfo();
}
