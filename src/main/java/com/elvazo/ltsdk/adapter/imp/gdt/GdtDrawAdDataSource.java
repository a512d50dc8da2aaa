/*
 * Exposes one GDT NativeUnifiedADData as the SDK's DrawAdDataSource, so self-rendered layouts can
 * read text, images and app details. Every string getter falls back to "" instead of null. The
 * app-info getters go through getAppMiitInfo and return "" or 0 when that object or the field is
 * missing. Several media getters reuse others: the logo and app icon return the icon URL, and the
 * video cover returns the image URL. Video size, URL, play and sound values are fixed. The logo
 * view and bitmap come from the adapter's context and the SDK's own resources.
 */
package com.elvazo.ltsdk.adapter.imp.gdt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class GdtDrawAdDataSource implements DrawAdDataSource {

    /**
     * Kept for its context; both logo getters return null when that context is null.
     */
    public final GdtDrawAdapter adapter;
    public final NativeUnifiedADData nativeAdData;

    public GdtDrawAdDataSource(@NonNull GdtDrawAdapter adapter, @NonNull NativeUnifiedADData nativeAdData) {
        this.adapter = adapter;
        this.nativeAdData = nativeAdData;
    }

    @Override
    public int getAdType() {
        // Returns 1 for an app ad and 2 for anything else.
        return nativeAdData.isAppAd() ? 1 : 2;
    }

    @Override
    public int getMaterialType() {
        // Always 1, whatever the ad's actual content.
        return 1;
    }

    @Override
    public String getTitle() {
        return nativeAdData.getTitle() != null ? nativeAdData.getTitle() : "";
    }

    @Override
    public String getDesc() {
        return nativeAdData.getDesc() != null ? nativeAdData.getDesc() : "";
    }

    @Override
    public View getAdLogo() {
        // Inflates a fresh logo view without a parent on every call, so the caller must attach it.
        return adapter.context != null ?
            LayoutInflater.from(adapter.context).inflate(R.layout.ltmb_ad_logo_view, null) : null;
    }

    @Override
    public Bitmap getAdBitmapLogo() {
        return adapter.context != null ?
            BitmapFactory.decodeResource(adapter.context.getResources(), R.mipmap.ltmb_ad_logo) : null;
    }

    @Override
    public String getIconUrl() {
        return nativeAdData.getIconUrl() != null ? nativeAdData.getIconUrl() : "";
    }

    @Override
    public String getLogoUrl() {
        return getIconUrl();
    }

    @Override
    public String getImageUrl() {
        // Prefers the first entry of the image list; for example, a three-image ad yields its
        // first picture. It then falls back to the single image URL, then to "".
        if (nativeAdData.getImgList() != null && !nativeAdData.getImgList().isEmpty()) {
            return nativeAdData.getImgList().get(0);
        } else if (nativeAdData.getImgUrl() != null) {
            return nativeAdData.getImgUrl();
        } else {
            return "";
        }
    }

    @Override
    public int getImageWidth() {
        return nativeAdData.getPictureWidth();
    }

    @Override
    public int getImageHeight() {
        return nativeAdData.getPictureHeight();
    }

    @Override
    public String getVideoCoverUrl() {
        return getImageUrl();
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    /**
     * The video dimensions reuse the picture width and height; no separate video size is read.
     */
    @Override
    public int getVideoWidth() {
        return nativeAdData.getPictureWidth();
    }

    @Override
    public int getVideoHeight() {
        return nativeAdData.getPictureHeight();
    }

    @Override
    public int getVideoSize() {
        return 0;
    }

    @Override
    public int getVideoDuration() {
        return nativeAdData.getVideoDuration();
    }

    @Override
    public int getVideoPlay() {
        return 1;
    }

    @Override
    public boolean getVideoSound() {
        return false;
    }

    @Override
    public String appName() {
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        return (appMiitInfo != null && appMiitInfo.getAppName() != null) ? appMiitInfo.getAppName() : "";
    }

    @Override
    public String appIcon() {
        return getIconUrl();
    }

    @Override
    public String appVersion() {
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        return (appMiitInfo != null && appMiitInfo.getVersionName() != null) ? appMiitInfo.getVersionName() : "";
    }

    @Override
    public String appPermission() {
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        return (appMiitInfo != null && appMiitInfo.getPermissionsUrl() != null) ? appMiitInfo.getPermissionsUrl() : "";
    }

    @Override
    public String appPrivacyPolicy() {
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        return (appMiitInfo != null && appMiitInfo.getPrivacyAgreement() != null) ? appMiitInfo.getPrivacyAgreement() : "";
    }

    @Override
    public int appSize() {
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        // When the info object is present, this returns its package size narrowed to int; when it
        // is absent, it returns 0.
        return appMiitInfo != null ? (int) appMiitInfo.getPackageSizeBytes() : 0;
    }

    @Override
    public String appBundle() {
        return "";
    }

    @Override
    public String appDeveloper() {
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        return (appMiitInfo != null && appMiitInfo.getAuthorName() != null) ? appMiitInfo.getAuthorName() : "";
    }

    @Override
    public String appDesc() {
        NativeUnifiedADAppMiitInfo appMiitInfo = nativeAdData.getAppMiitInfo();
        // Returns the description URL, not description text.
        return (appMiitInfo != null && appMiitInfo.getDescriptionUrl() != null) ? appMiitInfo.getDescriptionUrl() : "";
    }
}
