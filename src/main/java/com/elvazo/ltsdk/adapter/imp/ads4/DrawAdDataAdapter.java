/*
 * Exposes one loaded native ad as a DrawAdDataSource. The constructor reads the advert's native ad
 * data once. Each getter then reads a field of that data or of its compliance info, falling back
 * to an empty string or zero when the data or the field is missing. The logo getters use the
 * adapter's context and bundled resources instead. Bundle, icon, size, video duration and playback
 * flags are constants.
 */
package com.elvazo.ltsdk.adapter.imp.ads4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdData;
import com.elvazo.ltsdk.core.mt.base.natives.LTAdNativeAdvert;

public final class DrawAdDataAdapter implements DrawAdDataSource {

    public final NativeDrawAdapter adapter;

    public final LTAdNativeAdData adData;

    /**
     * nativeAdvert itself must be non-null because its data is read here; the data may be null,
     * and every getter checks for that.
     */
    public DrawAdDataAdapter(final NativeDrawAdapter adapter, final LTAdNativeAdvert nativeAdvert) {
        this.adapter = adapter;
        this.adData = nativeAdvert.getVlionNativeAdData();
    }

    @Override
    public final String appBundle() {
        return "";
    }

    @Override
    public final String appDesc() {
        // All compliance getters follow this pattern: return the value only when the ad data, its
        // compliance info and the value all exist, else an empty string.
        if (adData != null && adData.getComplianceInfo() != null) {
            final String functionDescUrl = adData.getComplianceInfo().getFunctionDescUrl();
            if (functionDescUrl != null) {
                return functionDescUrl;
            }
        }
        return "";
    }

    @Override
    public final String appDeveloper() {
        if (adData != null && adData.getComplianceInfo() != null) {
            final String developerName = adData.getComplianceInfo().getDeveloperName();
            if (developerName != null) {
                return developerName;
            }
        }
        return "";
    }

    @Override
    public final String appIcon() {
        return "";
    }

    @Override
    public final String appName() {
        if (adData != null && adData.getComplianceInfo() != null) {
            final String appName = adData.getComplianceInfo().getAppName();
            if (appName != null) {
                return appName;
            }
        }
        return "";
    }

    @Override
    public final String appPermission() {
        if (adData != null && adData.getComplianceInfo() != null) {
            final String permissionUrl = adData.getComplianceInfo().getPermissionUrl();
            if (permissionUrl != null) {
                return permissionUrl;
            }
        }
        return "";
    }

    @Override
    public final String appPrivacyPolicy() {
        if (adData != null && adData.getComplianceInfo() != null) {
            final String privacyUrl = adData.getComplianceInfo().getPrivacyUrl();
            if (privacyUrl != null) {
                return privacyUrl;
            }
        }
        return "";
    }

    @Override
    public final String appVersion() {
        if (adData != null && adData.getComplianceInfo() != null) {
            final String appVersion = adData.getComplianceInfo().getAppVersion();
            if (appVersion != null) {
                return appVersion;
            }
        }
        return "";
    }

    @Override
    public final int appSize() {
        return 0;
    }

    @Override
    public final Bitmap getAdBitmapLogo() {
        final Context context = adapter.context;
        if (context != null) {
            // Decodes a new bitmap from the bundled logo on every call; returns null when the
            // adapter has no context.
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ltmb_ad_logo);
        }
        return null;
    }

    @Override
    public final View getAdLogo() {
        final Context context = adapter.context;
        if (context != null) {
            // Inflated with no parent, so the caller has to attach the view itself.
            return LayoutInflater.from(context).inflate(R.layout.ltmb_ad_logo_view, null);
        }
        return null;
    }

    @Override
    public final int getAdType() {
        // Interaction type 2 maps to ad type 1; any other type, or missing data, gives 2. For
        // example, interaction type 2 returns 1 and type 3 returns 2.
        int adType = 2;
        if (adData != null && adData.getInteractionType() == 2) {
            adType = 1;
        }
        return adType;
    }

    @Override
    public final String getDesc() {
        if (adData != null && adData.getDescription() != null) {
            return adData.getDescription();
        }
        return "";
    }

    @Override
    public final String getIconUrl() {
        if (adData != null && adData.getBrandUrl() != null) {
            return adData.getBrandUrl();
        }
        return "";
    }

    @Override
    public final int getImageHeight() {
        // Image and video dimensions are 0 when the ad data is missing.
        return adData != null ? adData.getImageHeight() : 0;
    }

    @Override
    public final int getImageWidth() {
        return adData != null ? adData.getImageWidth() : 0;
    }

    @Override
    public final String getImageUrl() {
        if (adData != null && adData.getImgList() != null && !adData.getImgList().isEmpty()) {
            // Only the first image is used; an empty or missing list gives an empty string.
            return (String) adData.getImgList().get(0);
        }
        return "";
    }

    @Override
    public final int getMaterialType() {
        // Always 2, whether or not the ad has a video URL.
        return 2;
    }

    @Override
    public final String getLogoUrl() {
        // Same value as getIconUrl, the ad's brand URL.
        return this.getIconUrl();
    }

    @Override
    public final String getTitle() {
        if (adData != null && adData.getTitle() != null) {
            return adData.getTitle();
        }
        return "";
    }

    @Override
    public final String getVideoCoverUrl() {
        if (adData != null && adData.getSetVideoCover() != null) {
            return adData.getSetVideoCover();
        }
        // Without a set cover this falls back to the first image URL, so a cover exists whenever
        // an image does.
        return getImageUrl();
    }

    @Override
    public final int getVideoDuration() {
        return 0;
    }

    @Override
    public final int getVideoHeight() {
        return adData != null ? adData.getVideoHeight() : 0;
    }

    @Override
    public final int getVideoWidth() {
        return adData != null ? adData.getVideoWidth() : 0;
    }

    @Override
    public final String getVideoUrl() {
        if (adData != null && adData.getVideoUrl() != null) {
            return adData.getVideoUrl();
        }
        return "";
    }

    @Override
    public final int getVideoPlay() {
        // Every ad gets play setting 1 and, below, video sound off.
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
}
