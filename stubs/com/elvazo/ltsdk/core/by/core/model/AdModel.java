/* Stand-in for the BeiYe network SDK's AdModel: one ad of a reply, with the fields the SDK's views read. */
package com.elvazo.ltsdk.core.by.core.model;

import java.util.ArrayList;

public class AdModel {
    public String title;
    public String desc;
    public ArrayList<String> imageUrls = new ArrayList<>();
    public String videoUrl;
    public String thumbUrl;
    public String logoUrl;
    public String skipText = "跳过 %d";
    public String actionText;
    public String serverInteractionText;

    /** Splash: 1 image, 2 video; preroll: 6 image, 5 video. */
    public int adType = 1;
    /** Interstitial window: 4 image, 15 video. */
    public int materialType = 4;
    public int adStyle;
    public int styleType = 13;
    public int renderMode;
    public int materialWidth;
    public int materialHeight;
    public int adHeight;
    public int duration = 5;
    public int skipSeconds = 5;
    public int swipeDirection;
    public int interactionStyle;
    public int interactionType;
    public int linkStatus;

    public boolean isAppDownload;
    public boolean downloadInfoClickable;
    public boolean pauseWithActivity;
    public boolean renderFlag;
    public boolean openH5OnCancel;
    public boolean needPreload;

    public float reportEcpm;

    public Object interceptConfig;
    public Object primaryTrackConfig;
    public Object secondaryTrackConfig;
    public Object loadInfo;

    public boolean isFullScreenClickable() {
        return interactionStyle == 0;
    }

    public boolean isSwipeInteraction() {
        return interactionType == 2;
    }
}
