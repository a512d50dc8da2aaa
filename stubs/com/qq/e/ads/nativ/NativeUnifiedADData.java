// Stand-in for the GDT network SDK (com.qq.e): the data of a self-render native ad.
package com.qq.e.ads.nativ;

import java.util.List;

public interface NativeUnifiedADData {
    boolean isAppAd();

    String getTitle();

    String getDesc();

    String getIconUrl();

    List<String> getImgList();

    String getImgUrl();

    int getPictureWidth();

    int getPictureHeight();

    int getVideoDuration();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();
}
