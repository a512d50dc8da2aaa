/* Stand-in for the BeiYe network SDK's NativeADData: one self-render native ad. */
package com.elvazo.ltsdk.core.by.core.nativ;

import android.content.Context;
import android.view.View;

import com.elvazo.ltsdk.core.by.core.model.LTAdDownloadInfModel;
import com.elvazo.ltsdk.core.by.core.widget.NativeAdContainer;

import java.util.List;

public interface NativeADData {
    void setNativeAdEventListener(NativeADEventListener listener);

    void bindAdToView(Context context, NativeAdContainer container, List<View> clickViews);

    int getECPM();

    LTAdDownloadInfModel getDownloadAppInf();

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    String getVideoImage();

    int getPictureWidth();

    int getPictureHeight();

    int getVideoDuration();

    boolean isVideo();

    boolean isAppAd();

    void destroy();
}
