/*
 * Exposes one NativeADData as the SDK's DrawAdDataSource for self-rendered layouts. Every String
 * getter returns "" instead of null, and numeric fallbacks are 0. App details are read from the
 * ad's download info on each call. The logo view and bitmap come from the SDK's own resources and
 * need the adapter's base context.
 */
package com.elvazo.ltsdk.adapter.imp.splash3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.adapter.base.draw.DrawAdapterBase;
import com.elvazo.ltsdk.core.by.core.model.LTAdDownloadInfModel;
import com.elvazo.ltsdk.core.by.core.nativ.NativeADData;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;

public final class DrawDataSourceAdapter implements DrawAdDataSource {
    /**
     * Fixed at construction; NativeDrawAdapter.destroy drops its cached instance of this class, so
     * a later getDrawAdDataSource creates a new one.
     */
    public final NativeADData nativeAd;
    public final NativeDrawAdapter adapter;

    public DrawDataSourceAdapter(NativeDrawAdapter adapter, NativeADData nativeAd) {
        this.adapter = adapter;
        this.nativeAd = nativeAd;
    }

    @Override
    public final View getAdLogo() {
        // Returns null when the base context is null. The layout is inflated with no parent, so the
        // caller must attach it.
        if (((DrawAdapterBase) adapter).context != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(((DrawAdapterBase) adapter).context);
            return layoutInflater.inflate(R.layout.ltmb_ad_logo_view, null);
        }
        return null;
    }

    @Override
    public final Bitmap getAdBitmapLogo() {
        if (((DrawAdapterBase) adapter).context != null) {
            // A new bitmap is decoded on every call; the result is not cached.
            return BitmapFactory.decodeResource(((DrawAdapterBase) adapter).context.getResources(), R.mipmap.ltmb_ad_logo);
        }
        return null;
    }

    @Override
    public final String appBundle() {
        // If getDownloadAppInf returns null, or the field is null, the result is "". The same
        // pattern is used for each app detail below.
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.bundle != null) {
            value = downloadAppInf.bundle;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final String appDesc() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.desc_url != null) {
            value = downloadAppInf.desc_url;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final String appDeveloper() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.developer != null) {
            value = downloadAppInf.developer;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final String appIcon() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.icon != null) {
            value = downloadAppInf.icon;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final String appName() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.name != null) {
            value = downloadAppInf.name;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final String appPermission() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.permission_url != null) {
            value = downloadAppInf.permission_url;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final String appPrivacyPolicy() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.privacy_url != null) {
            value = downloadAppInf.privacy_url;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final int appSize() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        // The size falls back to 0 when there is no download info.
        return downloadAppInf != null ? downloadAppInf.size : 0;
    }

    @Override
    public final String appVersion() {
        LTAdDownloadInfModel downloadAppInf = nativeAd.getDownloadAppInf();
        String value;
        if (downloadAppInf != null && downloadAppInf.appver != null) {
            value = downloadAppInf.appver;
        } else {
            value = "";
        }
        return value;
    }

    @Override
    public final String getDesc() {
        return nativeAd.getDesc() != null ? nativeAd.getDesc() : "";
    }

    @Override
    public final String getIconUrl() {
        return nativeAd.getIconUrl() != null ? nativeAd.getIconUrl() : "";
    }

    @Override
    public final int getImageHeight() {
        // Image and video dimensions are both taken from the picture width and height.
        return nativeAd.getPictureHeight();
    }

    @Override
    public final String getImageUrl() {
        return nativeAd.getImgUrl() != null ? nativeAd.getImgUrl() : "";
    }

    @Override
    public final int getImageWidth() {
        return nativeAd.getPictureWidth();
    }

    @Override
    public final String getLogoUrl() {
        // The logo URL is the icon URL.
        return getIconUrl();
    }

    @Override
    public final int getMaterialType() {
        // The material type is 2 for a video ad and 1 otherwise.
        return nativeAd.isVideo() ? 2 : 1;
    }

    @Override
    public final String getTitle() {
        return nativeAd.getTitle() != null ? nativeAd.getTitle() : "";
    }

    @Override
    public final String getVideoCoverUrl() {
        // Falls back to the image URL, which is itself "" when absent, so this never returns null.
        return nativeAd.getVideoImage() != null ? nativeAd.getVideoImage() : getImageUrl();
    }

    @Override
    public final int getVideoDuration() {
        // The duration is narrowed to int by the cast.
        return (int) nativeAd.getVideoDuration();
    }

    @Override
    public final int getVideoHeight() {
        return nativeAd.getPictureHeight();
    }

    @Override
    public final String getVideoUrl() {
        // The video URL is always empty. The play, size and sound getters below return the
        // constants 1, 0 and false.
        return "";
    }

    @Override
    public final int getVideoWidth() {
        return nativeAd.getPictureWidth();
    }

    @Override
    public final int getVideoPlay() {
        return 1;
    }

    @Override
    public final int getVideoSize() {
        return 0;
    }

    @Override
    public final boolean getVideoSound() {
        return false;
    }

    @Override
    public final int getAdType() {
        // The ad type is 1 for app ads and 2 otherwise.
        return nativeAd.isAppAd() ? 1 : 2;
    }
}
