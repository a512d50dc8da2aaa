/*
 * Exposes one SY native ad through the DrawAdDataSource interface used for self-rendered draw
 * layouts. Each getter reads the ad on demand and falls back to an empty string or 0 when a value
 * is missing. Icon, logo, image, video cover and video size all come from the first entry in the
 * ad's image list. Video URL and duration come from the custom video info, and app details come
 * from the compliance info. The owner is used only for its context, to build the logo bitmap and
 * view.
 */
package com.elvazo.ltsdk.adapter.imp.ads2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltadsdk.api.ad.SYAdComplianceInfo;
import com.elvazo.ltadsdk.api.ad.SYNativeAd;
import com.elvazo.ltadsdk.api.ad.SYVideoInfo;
import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;

public final class SyNativeDrawDataSource implements DrawAdDataSource {
    /**
     * Set at construction, so every getter reads this one ad even if the owner loads another
     * later.
     */
    public final SYNativeAd nativeAd;
    public final BiddingDrawAdapter owner;

    public SyNativeDrawDataSource(BiddingDrawAdapter owner, SYNativeAd nativeAd) {
        this.owner = owner;
        this.nativeAd = nativeAd;
    }

    @Override
    public final String getTitle() {
        return nativeAd.getTitle() != null ? nativeAd.getTitle() : "";
    }

    @Override
    public final String getIconUrl() {
        return nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() ?
                nativeAd.getImageList().get(0).getUrl() : "";
    }

    @Override
    public final String getDesc() {
        return nativeAd.getDescription() != null ? nativeAd.getDescription() : "";
    }

    @Override
    public final int getAdType() {
        // Download ads give 1 and all other ads give 2.
        return nativeAd.isDownloadApp() ? 1 : 2;
    }

    @Override
    public final String getLogoUrl() {
        // The logo URL is the same first-image URL as the icon, not a separate asset.
        return getIconUrl();
    }

    @Override
    public final int getMaterialType() {
        // Always 2, whatever images or video the ad carries.
        return 2;
    }

    @Override
    public final String getImageUrl() {
        // Follows the same first-image rule as getIconUrl. An ad with images [a, b] gives a's URL,
        // and a null or empty list gives an empty string.
        return nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() ?
                nativeAd.getImageList().get(0).getUrl() : "";
    }

    @Override
    public final int getImageWidth() {
        // Width and height come from the same first image as getImageUrl, so all three describe
        // one picture. Both fall back to 0 when there is no image.
        return nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() ?
                nativeAd.getImageList().get(0).getWidth() : 0;
    }

    @Override
    public final int getImageHeight() {
        return nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() ?
                nativeAd.getImageList().get(0).getHeight() : 0;
    }

    @Override
    public final String getVideoUrl() {
        SYVideoInfo videoInfo = nativeAd.getCustomVideo();
        // A missing video info and a missing URL both give an empty string.
        return videoInfo != null && videoInfo.getVideoUrl() != null ? videoInfo.getVideoUrl() : "";
    }

    @Override
    public final String getVideoCoverUrl() {
        return nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() ?
                nativeAd.getImageList().get(0).getUrl() : "";
    }

    @Override
    public final boolean getVideoSound() {
        // Always false, so video sound is reported off whatever the ad's settings are.
        return false;
    }

    @Override
    public final int getVideoDuration() {
        SYVideoInfo videoInfo = nativeAd.getCustomVideo();
        // 0 when the ad has no custom video.
        return videoInfo != null ? videoInfo.getVideoDuration() : 0;
    }

    @Override
    public final int getVideoPlay() {
        // Play mode 1 and size 0 are fixed for every ad.
        return 1;
    }

    @Override
    public final int getVideoSize() {
        return 0;
    }

    @Override
    public final int getVideoWidth() {
        // Video width and height are taken from the first image, not from the video info.
        return nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() ?
                nativeAd.getImageList().get(0).getWidth() : 0;
    }

    @Override
    public final int getVideoHeight() {
        return nativeAd.getImageList() != null && !nativeAd.getImageList().isEmpty() ?
                nativeAd.getImageList().get(0).getHeight() : 0;
    }

    @Override
    public final Bitmap getAdBitmapLogo() {
        // The bundled logo resource is decoded again on every call. The result is null when the
        // owner has no context.
        return owner.context != null ?
                BitmapFactory.decodeResource(owner.context.getResources(), R.mipmap.ltmb_ad_logo) : null;
    }

    @Override
    public final View getAdLogo() {
        // The view is inflated with no parent, so the caller must add it to a layout. The result
        // is null when the owner has no context.
        return owner.context != null ?
                LayoutInflater.from(owner.context).inflate(R.layout.ltmb_ad_logo_view, null) : null;
    }

    @Override
    public final int appSize() {
        // appSize always reports 0 and appIcon always an empty string.
        return 0;
    }

    @Override
    public final String appName() {
        SYAdComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        // Each app detail reads the compliance info again and falls back to an empty string when
        // the info or that field is missing.
        return complianceInfo != null && complianceInfo.getAppName() != null ?
                complianceInfo.getAppName() : "";
    }

    @Override
    public final String appDeveloper() {
        SYAdComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        return complianceInfo != null && complianceInfo.getDeveloper() != null ?
                complianceInfo.getDeveloper() : "";
    }

    @Override
    public final String appVersion() {
        SYAdComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        return complianceInfo != null && complianceInfo.getAppVersion() != null ?
                complianceInfo.getAppVersion() : "";
    }

    @Override
    public final String appPrivacyPolicy() {
        SYAdComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        return complianceInfo != null && complianceInfo.getPrivacyUrl() != null ?
                complianceInfo.getPrivacyUrl() : "";
    }

    @Override
    public final String appIcon() {
        return "";
    }

    @Override
    public final String appPermission() {
        SYAdComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        return complianceInfo != null && complianceInfo.getPermissionUrl() != null ?
                complianceInfo.getPermissionUrl() : "";
    }

    @Override
    public final String appBundle() {
        SYAdComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        return complianceInfo != null && complianceInfo.getAppPkgName() != null ?
                complianceInfo.getAppPkgName() : "";
    }

    @Override
    public final String appDesc() {
        SYAdComplianceInfo complianceInfo = nativeAd.getComplianceInfo();
        // Returns the description URL from the compliance info, not description text.
        return complianceInfo != null && complianceInfo.getDescUrl() != null ?
                complianceInfo.getDescUrl() : "";
    }
}
