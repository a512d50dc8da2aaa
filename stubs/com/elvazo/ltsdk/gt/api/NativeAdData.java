// Stand-in for the AdGain network SDK (gt.api): one native ad. It comes with a feed view (express) when the request gave a size, else the host renders it.
package com.elvazo.ltsdk.gt.api;

import android.view.View;

import java.util.List;

public interface NativeAdData {
    interface InteractionListener {
        void onAdShow();

        void onAdClick();
    }

    interface EventListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    View getFeedView();

    void showCloseView(boolean show);

    void bindViewForInteraction(View root, List<View> clickViews, InteractionListener listener);

    void setNativeAdEventListener(EventListener listener);

    /** 3: the ad downloads an app. */
    int getAdInteractiveType();

    String getTitle();

    String getDesc();

    String getIconUrl();

    List<AdGainImage> getImageList();

    void setVideoMute(boolean mute);

    AdAppInfo getAdAppInfo();

    int getEcpm();
}
