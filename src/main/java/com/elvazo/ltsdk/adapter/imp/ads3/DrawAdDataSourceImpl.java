/*
 * Exposes one self-rendered feed ad as the DrawAdDataSource that the rendering layer reads. Text
 * and media fields come from the wrapped ad, with null strings turned into empty ones. App details
 * come from the ad's app info when it is present, and are empty or zero otherwise. The logo
 * resources are loaded through the adapter's context. DrawFeedAdapter caches one instance per feed
 * ad until destroy.
 */
package com.elvazo.ltsdk.adapter.imp.ads3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.R;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi.LTMBZLFeed;
import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.NativeADAppMiitInfo;

/**
 * 描述: 原生自渲染 - 广告数据源获取
 */
public final class DrawAdDataSourceImpl implements DrawAdDataSource {

    public final DrawFeedAdapter adapter;
    /**
     * Fixed at construction. Only getImageUrl checks it for null, so the other getters need a
     * non-null ad.
     */
    public final LTMBZLFeed feedAd;

    public DrawAdDataSourceImpl(DrawFeedAdapter adapter, LTMBZLFeed feedAd) {
        this.adapter = adapter;
        this.feedAd = feedAd;
    }

    @Override
    public String getTitle() {
        return (feedAd.getTitle() != null) ? feedAd.getTitle() : "";
    }

    @Override
    public String getDesc() {
        return (feedAd.getDesc() != null) ? feedAd.getDesc() : "";
    }

    @Override
    public int getMaterialType() {
        // A constant, the same for every wrapped ad.
        return 2;
    }

    @Override
    public int getImageHeight() {
        return feedAd.getHeight();
    }

    @Override
    public int getImageWidth() {
        return feedAd.getWidth();
    }

    @Override
    public String getImageUrl() {
        // Takes the first entry of the image list when the list has any entries, else the single
        // image URL when it is not null, else an empty string. For example, an empty list and a
        // single URL u give u.
        if (feedAd == null) {
            return "";
        } else if ((feedAd.getImageUrls() != null) && (!feedAd.getImageUrls().isEmpty())) {
            // The list is raw, so its entry is cast to String.
            return (String) feedAd.getImageUrls().get(0);
        } else if ((feedAd.getImageUrl() != null) && (!feedAd.getImageUrl().isEmpty())) {
            return feedAd.getImageUrl();
        } else if ((feedAd.getImageUrl() != null)) {
            return feedAd.getImageUrl();
        } else {
            return "";
        }
    }

    @Override
    public String getLogoUrl() {
        // The logo URL is the same as the icon URL.
        return getIconUrl();
    }

    @Override
    public int getVideoWidth() {
        return feedAd.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return feedAd.getVideoHeight();
    }

    @Override
    public int getVideoDuration() {
        return feedAd.getDuration();
    }

    @Override
    public int getVideoSize() {
        // Video size, URL and sound are not read from the ad; they always return 0, an empty
        // string and false.
        return 0;
    }

    @Override
    public String getVideoCoverUrl() {
        // The cover is whatever getImageUrl picks.
        return getImageUrl();
    }

    @Override
    public String getVideoUrl() {
        return "";
    }

    @Override
    public boolean getVideoSound() {
        return false;
    }

    @Override
    public int getVideoPlay() {
        return 1;
    }

    @Override
    public String getIconUrl() {
        return (feedAd.getIconUrl() != null) ? feedAd.getIconUrl() : "";
    }

    @Override
    public int getAdType() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        // Depends only on whether app info is present: present gives 1 and absent gives 2.
        return appInfo != null ? 1 : 2;
    }

    @Override
    public Bitmap getAdBitmapLogo() {
        // Both logo getters use the adapter's context, not one stored here, and return null when
        // that context is null.
        Context context = adapter.context;
        if (context != null) {
            return BitmapFactory.decodeResource(context.getResources(), R.mipmap.ltmb_ad_logo);
        }
        return null;
    }

    @Override
    public View getAdLogo() {
        Context context = adapter.context;
        if (context != null) {
            // Inflated with no parent, so the caller decides where to attach it.
            return LayoutInflater.from(context).inflate(R.layout.ltmb_ad_logo_view, null);
        }
        return null;
    }

    @Override
    public String appName() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        return (appInfo != null && appInfo.getAppName() != null) ? appInfo.getAppName() : "";
    }

    @Override
    public String appVersion() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        return (appInfo != null && appInfo.getAppVersion() != null) ? appInfo.getAppVersion() : "";
    }

    @Override
    public String appIcon() {
        // The app icon and bundle are not read from the ad and are always empty.
        return "";
    }

    @Override
    public String appBundle() {
        return "";
    }

    @Override
    public String appDeveloper() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        return (appInfo != null && appInfo.getDeveloperName() != null) ? appInfo.getDeveloperName() : "";
    }

    @Override
    public String appPermission() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        return (appInfo != null && appInfo.getPermissionsUrl() != null) ? appInfo.getPermissionsUrl() : "";
    }

    @Override
    public String appPrivacyPolicy() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        return (appInfo != null && appInfo.getPrivacyUrl() != null) ? appInfo.getPrivacyUrl() : "";
    }

    @Override
    public int appSize() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        // The cast narrows the package size to int; without app info the size is 0.
        return appInfo != null ? (int) appInfo.getAppPackageSize() : 0;
    }

    @Override
    public String appDesc() {
        NativeADAppMiitInfo appInfo = feedAd.getAppMiitInfo();
        // Taken from the description URL field.
        return (appInfo != null && appInfo.getDescriptionUrl() != null) ? appInfo.getDescriptionUrl() : "";
    }
}
