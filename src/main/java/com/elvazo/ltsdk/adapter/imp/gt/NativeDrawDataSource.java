/*
 * Exposes the fields of the adapter's NativeAdData to the shared draw-ad rendering code through
 * the DrawAdDataSource getters. Every getter reads adapter.nativeAdData at call time, so the
 * values follow whatever data the adapter currently holds. Missing text comes back as an empty
 * string and missing numbers as 0. All image and video values come from the first entry of the
 * image list, and the app-info getters read AdAppInfo when it is present.
 */
package com.elvazo.ltsdk.adapter.imp.gt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.gt.api.AdAppInfo;
import com.elvazo.ltsdk.gt.api.AdGainImage;

/**
 * Native广告数据源
 */
public final class NativeDrawDataSource implements DrawAdDataSource {

    /**
     * The owning adapter; its nativeAdData and context are read on every call.
     */
    public final NativeDrawAdapter adapter;

    public NativeDrawDataSource(NativeDrawAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMaterialType() {
        // Constant 2, whatever data is loaded.
        return 2;
    }

    @Override
    public int getAdType() {
        if (adapter.nativeAdData != null) {
            // Interactive type 3 maps to 1 and every other type maps to 2; with no data the result
            // is 0.
            return adapter.nativeAdData.getAdInteractiveType() == 3
                    ? 1 : 2;
        }
        return 0;
    }

    @Override
    public String getTitle() {
        // Requires nativeAdData to be set, which holds when getDrawAdDataSource creates this
        // source. A null title becomes an empty string.
        if (adapter.nativeAdData.getTitle() != null) {
            return adapter.nativeAdData.getTitle();
        }
        return "";
    }

    @Override
    public String getDesc() {
        if (adapter.nativeAdData.getDesc() != null) {
            return adapter.nativeAdData.getDesc();
        }
        return "";
    }

    @Override
    public String getIconUrl() {
        if (adapter.nativeAdData != null && adapter.nativeAdData.getIconUrl() != null) {
            return adapter.nativeAdData.getIconUrl();
        }
        return "";
    }

    @Override
    public String getImageUrl() {
        // Only the first image counts, and a null or empty list yields an empty string. The cast
        // assumes the list holds AdGainImage entries.
        if (adapter.nativeAdData.getImageList() != null && !adapter.nativeAdData.getImageList().isEmpty()) {
            return ((AdGainImage) adapter.nativeAdData.getImageList().get(0)).getImageUrl();
        }
        return "";
    }

    @Override
    public int getImageWidth() {
        // Gives the width of the first image, or 0 when the list is null or empty; getImageHeight
        // follows the same rule.
        if (adapter.nativeAdData.getImageList() != null && !adapter.nativeAdData.getImageList().isEmpty()) {
            return ((AdGainImage) adapter.nativeAdData.getImageList().get(0)).getWidth();
        }
        return 0;
    }

    @Override
    public int getImageHeight() {
        if (adapter.nativeAdData.getImageList() != null && !adapter.nativeAdData.getImageList().isEmpty()) {
            return ((AdGainImage) adapter.nativeAdData.getImageList().get(0)).getHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        // The video dimensions reuse the first image's width and height, so the image and video
        // sizes always match.
        if (adapter.nativeAdData.getImageList() != null && !adapter.nativeAdData.getImageList().isEmpty()) {
            return ((AdGainImage) adapter.nativeAdData.getImageList().get(0)).getWidth();
        }
        return 0;
    }

    @Override
    public int getVideoHeight() {
        if (adapter.nativeAdData.getImageList() != null && !adapter.nativeAdData.getImageList().isEmpty()) {
            return ((AdGainImage) adapter.nativeAdData.getImageList().get(0)).getHeight();
        }
        return 0;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public int getVideoSize() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        // Returns the first image's URL, the same value that getImageUrl and getVideoCoverUrl
        // return.
        if (adapter.nativeAdData.getImageList() != null
                && !adapter.nativeAdData.getImageList().isEmpty()) {
            return ((AdGainImage) adapter.nativeAdData.getImageList().get(0)).getImageUrl();
        }
        return "";
    }

    @Override
    public String getVideoCoverUrl() {
        if (adapter.nativeAdData.getImageList() != null && !adapter.nativeAdData.getImageList().isEmpty()) {
            return ((AdGainImage) adapter.nativeAdData.getImageList().get(0)).getImageUrl();
        }
        return "";
    }

    @Override
    public int getVideoPlay() {
        // Constant 1, whatever data is loaded.
        return 1;
    }

    @Override
    public boolean getVideoSound() {
        if (adapter.nativeAdData != null) {
            // Each call mutes the ad data as a side effect and then always reports no sound.
            adapter.nativeAdData.setVideoMute(true);
        }
        return false;
    }

    @Override
    public View getAdLogo() {
        if (adapter.context == null) {
            return null;
        }
        // The layout is inflated with a null root, so its root layout parameters only take effect
        // once the caller adds the view to a parent.
        return LayoutInflater.from(adapter.context).inflate(com.elvazo.ltsdk.R.layout.ltmb_ad_logo_view, null);
    }

    @Override
    public Bitmap getAdBitmapLogo() {
        if (adapter.context == null) {
            return null;
        }
        // The bitmap is decoded again on every call; the method returns null when the adapter has
        // no context.
        return BitmapFactory.decodeResource(adapter.context.getResources(), com.elvazo.ltsdk.R.mipmap.ltmb_ad_logo);
    }

    @Override
    public String getLogoUrl() {
        // Uses the icon URL as the logo URL, the same value getIconUrl returns.
        if (adapter.nativeAdData != null && adapter.nativeAdData.getIconUrl() != null) {
            return adapter.nativeAdData.getIconUrl();
        }
        return "";
    }

    @Override
    public String appBundle() {
        // Each app-info getter returns an empty string when the data, its AdAppInfo or the field
        // itself is missing.
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            if (appInfo.getPackageName() != null) {
                return appInfo.getPackageName();
            }
        }
        return "";
    }

    @Override
    public String appName() {
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            if (appInfo.getAppName() != null) {
                return appInfo.getAppName();
            }
        }
        return "";
    }

    @Override
    public String appIcon() {
        // Always empty; no app icon is taken from AdAppInfo.
        return "";
    }

    @Override
    public int appSize() {
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            // A size of 0 is treated as absent, which still yields 0.
            if (appInfo.getAppSize() != 0) {
                return appInfo.getAppSize();
            }
        }
        return 0;
    }

    @Override
    public String appVersion() {
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            if (appInfo.getVersionName() != null) {
                return appInfo.getVersionName();
            }
        }
        return "";
    }

    @Override
    public String appDeveloper() {
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            if (appInfo.getDeveloper() != null) {
                return appInfo.getDeveloper();
            }
        }
        return "";
    }

    @Override
    public String appDesc() {
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            // Returns the description URL from AdAppInfo, not the description text.
            if (appInfo.getAppDescriptionUrl() != null) {
                return appInfo.getAppDescriptionUrl();
            }
        }
        return "";
    }

    @Override
    public String appPrivacyPolicy() {
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            if (appInfo.getPrivacyUrl() != null) {
                return appInfo.getPrivacyUrl();
            }
        }
        return "";
    }

    @Override
    public String appPermission() {
        if (adapter.nativeAdData != null
                && adapter.nativeAdData.getAdAppInfo() != null) {
            AdAppInfo appInfo = adapter.nativeAdData.getAdAppInfo();
            if (appInfo.getPermissionsUrl() != null) {
                return appInfo.getPermissionsUrl();
            }
        }
        return "";
    }

}
